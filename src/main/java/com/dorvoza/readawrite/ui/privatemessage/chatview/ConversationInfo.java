/*
 * Carries one conversation's details between screens as a Parcelable, for example as an Intent
 * extra. writeToParcel and the Parcel constructor handle the seven fields in the same fixed order,
 * and CREATOR is what Android calls to rebuild an instance from a Parcel. Only muted can change
 * after construction, through setMuted.
 */
package com.dorvoza.readawrite.ui.privatemessage.chatview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The conversation a chat screen shows: its key (userName, null until the conversation exists on the
 * server), the other user, whether the user muted (blocked) them and whether they take no messages.
 */
public class ConversationInfo implements Parcelable {
    public final String userName;
    public final int publisherId;
    public final String displayName;
    public final String avatarUrl;
    /**
     * muted and blocked are boxed Booleans, so either may be null as well as true or false.
     */
    private Boolean muted;
    private final Boolean blocked;
    public final int badgeState;

    public ConversationInfo(String userName, int publisherId, String displayName, String avatarUrl, Boolean muted, Boolean blocked, int badgeState) {
        this.userName = userName;
        this.publisherId = publisherId;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.muted = muted;
        this.blocked = blocked;
        this.badgeState = badgeState;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later field onto the wrong value.
     */
    protected ConversationInfo(Parcel in) {
        userName = in.readString();
        publisherId = in.readInt();
        displayName = in.readString();
        avatarUrl = in.readString();
        // readValue pairs with writeValue, so a null muted or blocked comes back as null and not
        // as false.
        muted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        badgeState = in.readInt();
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeInt(publisherId);
        dest.writeString(displayName);
        dest.writeString(avatarUrl);
        dest.writeValue(muted);
        dest.writeValue(blocked);
        dest.writeInt(badgeState);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel in) {
            return new ConversationInfo(in);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            // Gives an array of the requested size with every slot null; the Parcelable machinery
            // fills it.
            return new ConversationInfo[size];
        }
    };
}
