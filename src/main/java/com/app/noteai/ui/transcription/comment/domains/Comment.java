/*
 * Models a comment read through Gson from the keys id, content, created_at, replies and user, plus
 * a rangeWords string with no key mapping that changes only through its setter.
 * getCommentWithReplies flattens a comment and its direct replies into one list.
 */
package com.app.noteai.ui.transcription.comment.domains;

import com.android.app.muser.domain.User;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;

public final class Comment {
    @SerializedName("id")
    private final long id;

    @SerializedName("content")
    private final String content;

    @SerializedName("created_at")
    private final String createdAt;

    @SerializedName("replies")
    private List<Comment> replies;

    @SerializedName("user")
    private final User user;
    private String rangeWords;

    /**
     * The argument is never read; every field gets a default: id 0, empty strings, an empty reply
     * list and no user.
     */
    public Comment(Object o) {
        List<Comment> emptyList = Collections.emptyList();
        this.id = 0L;
        this.content = "";
        this.createdAt = "";
        this.replies = emptyList;
        this.user = null;
        this.rangeWords = "";
    }

    public Comment() {
        this(null);
    }

    // This comment followed by its replies.
    public final ArrayList getCommentWithReplies() {
        // A new list each call: a comment with two replies gives three items, itself first; null
        // replies give just itself, and replies of replies are not expanded.
        ArrayList arraysList = new ArrayList();
        arraysList.add(this);
        List list = this.replies;
        if (list != null) {
            arraysList.addAll(list);
        }
        return arraysList;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final long getId() {
        return this.id;
    }

    public final String getRangeWords() {
        return this.rangeWords;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setRangeWords(String str) {
        this.rangeWords = str;
    }

}
