/*
 * Holds an account's profile, counters and session token. Gson fills it from server JSON, using
 * the SerializedName keys where they differ from field names. It travels between components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the same fields in the same
 * order, because a parcel carries no field names. Equality and hashing depend on the id alone.
 */
package com.android.app.muser.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * An account as the server and the session describe it. Two users are equal when their ids are.
 */
public class User implements Parcelable {
    public String id = "";
    @SerializedName("display_id")
    public String displayId = "";
    public String did = "";
    @SerializedName("account_type")
    public String accountType = "";
    public String token = "";
    public String name = "";
    public String gender = "";
    public String announcement = "";
    public String birthday = "";
    @SerializedName("phone")
    public String phoneNumber = "";
    public String avatar = "";
    @SerializedName("original_avatar")
    public String avatarHD = "";
    public String address = "";
    public String email = "";
    @SerializedName("oid")
    public String readTag = "";
    @SerializedName("share_user_url")
    public String shareUrl = "";
    /**
     * Unlike the other strings it has no empty default, so it is null unless set.
     */
    public String badgeJsonStr;
    public String country = "";
    public boolean eighteen;
    @SerializedName("followed")
    public boolean isFollowed;
    @SerializedName("is_first_time_login")
    public boolean isNewUser;
    @SerializedName("is_default_name")
    public boolean isDefaultName;
    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("follow_count")
    public int followingCount;
    @SerializedName("post_count")
    public int postCount;
    public int age;
    public int level;

    public User() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one place and not the other shifts every later value. Strings written as null
     * come back null and replace the empty defaults.
     */
    protected User(Parcel in) {
        id = in.readString();
        displayId = in.readString();
        did = in.readString();
        accountType = in.readString();
        token = in.readString();
        name = in.readString();
        gender = in.readString();
        announcement = in.readString();
        birthday = in.readString();
        phoneNumber = in.readString();
        avatar = in.readString();
        avatarHD = in.readString();
        address = in.readString();
        email = in.readString();
        readTag = in.readString();
        shareUrl = in.readString();
        badgeJsonStr = in.readString();
        country = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false, so any nonzero value reads as true.
        eighteen = in.readInt() != 0;
        isFollowed = in.readInt() != 0;
        isNewUser = in.readInt() != 0;
        isDefaultName = in.readInt() != 0;
        fansCount = in.readInt();
        followingCount = in.readInt();
        postCount = in.readInt();
        age = in.readInt();
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayId);
        dest.writeString(did);
        dest.writeString(accountType);
        dest.writeString(token);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(announcement);
        dest.writeString(birthday);
        dest.writeString(phoneNumber);
        dest.writeString(avatar);
        dest.writeString(avatarHD);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(readTag);
        dest.writeString(shareUrl);
        dest.writeString(badgeJsonStr);
        dest.writeString(country);
        // Each boolean is written as 1 or 0 to pair with the reads in the constructor.
        dest.writeInt(eighteen ? 1 : 0);
        dest.writeInt(isFollowed ? 1 : 0);
        dest.writeInt(isNewUser ? 1 : 0);
        dest.writeInt(isDefaultName ? 1 : 0);
        dest.writeInt(fansCount);
        dest.writeInt(followingCount);
        dest.writeInt(postCount);
        dest.writeInt(age);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery uses this to rebuild users, and arrays of users, from a parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so two users without ids compare equal.
        return o instanceof User && TextUtils.equals(id, ((User) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, with 0 for a null id, so equal users always share a hash.
        return id == null ? 0 : id.hashCode();
    }
}
