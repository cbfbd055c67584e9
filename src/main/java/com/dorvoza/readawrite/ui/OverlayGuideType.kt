/*
 * Kinds of overlay guide, made Parcelable by writing the constant's name and restoring it with
 * valueOf through CREATOR. Constants can therefore be reordered, but a rename breaks reading
 * parcels written with the old name.
 */
package com.dorvoza.readawrite.ui

import android.os.Parcel
import android.os.Parcelable

enum class OverlayGuideType : Parcelable {
    SHORTCUT_DESCRIPTION,
    SHARE_LOCATION,
    VOICE_CHAT,
    CHAT_SOUND,
    PROFILE_NEW_LOCATION,
    ARTICLE_DETAIL_CAN_SWIPE,
    SHOW_HINT_NEW_FONT,
    GET_PASS,
    BLOCK_USED_APP,
    MENU_FANFIC,
    MENU_CHAT_FANFIC,
    CATEGORY_SETTING_FANFIC,
    COMMENT_IN_PARAGRAPH,
    CHAT_LETTER,
    OFFLINE_READING;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class OverlayGuideTypeCreator : Parcelable.Creator<OverlayGuideType> {
        override fun createFromParcel(source: Parcel): OverlayGuideType {
            // valueOf throws for a name no constant has; a null string fails at !!.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<OverlayGuideType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcel looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayGuideType> = OverlayGuideTypeCreator()
    }
}
