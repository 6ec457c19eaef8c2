package com.android.app.muser.domain;

/**
 * A reward of a user level: its picture, the level it comes with, and either a title or an
 * amount (a count, or a number of days).
 */
public class LevelRewards {
    public String imgUrl;
    public int level;
    public String title;
    public int count;
    public int days;
}
