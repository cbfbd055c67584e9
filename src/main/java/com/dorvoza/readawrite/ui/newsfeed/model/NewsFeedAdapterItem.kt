/*
 * Models one news-feed list row: its visibility flags, image URL, texts, the click actions for the
 * image and the button, and whether it is shown in dialog mode. A list adapter uses
 * areItemsTheSame and areContentsSame to tell whether an entry is the same row and whether that
 * row changed. writeToParcel and CREATOR.createFromParcel move the whole entry through a Parcel,
 * and both must handle the fields in the same order. imageWidth picks a dimension from
 * isDialogMode when it is first read.
 */
package com.dorvoza.readawrite.ui.newsfeed.model

import android.os.Parcel
import android.os.Parcelable
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction

data class NewsFeedAdapterItem(
    val isShowImage: Boolean,
    val isShowHeaderText: Boolean,
    val isShowButton: Boolean,
    val isShowMessageText: Boolean,
    val imageUrl: String,
    val messageText: String,
    val headerText: String,
    val buttonText: String,
    val imgActionType: NotificationClickAction,
    val btnActionType: NotificationClickAction,
    val isDialogMode: Boolean,
) : ListItem2, Parcelable {
    override val layoutId: Int get() = R.layout.recyclerview_item_newsfeed

    /**
     * Identity rests only on the four strings. Two entries with equal image URL, message, header
     * and button text count as the same row even if their flags, actions or dialog mode differ.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return (
            item is NewsFeedAdapterItem &&
                item.imageUrl == imageUrl &&
                item.messageText == messageText &&
                item.headerText == headerText &&
                item.buttonText == buttonText
            )
    }

    /**
     * Only the four visibility flags are compared. A changed action or isDialogMode is not treated
     * as a content change, so the row would not be rebound for it.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return (
            item is NewsFeedAdapterItem &&
                item.isShowImage == isShowImage &&
                item.isShowHeaderText == isShowHeaderText &&
                item.isShowButton == isShowButton &&
                item.isShowMessageText == isShowMessageText
            )
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false. Every field's position here must
     * match its read position in createFromParcel, or later fields are read from the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isShowImage) 1 else 0)
        parcel.writeInt(if (isShowHeaderText) 1 else 0)
        parcel.writeInt(if (isShowButton) 1 else 0)
        parcel.writeInt(if (isShowMessageText) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(messageText)
        parcel.writeString(headerText)
        parcel.writeString(buttonText)
        parcel.writeParcelable(imgActionType, flags)
        parcel.writeParcelable(btnActionType, flags)
        parcel.writeInt(if (isDialogMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedAdapterItem> {
        override fun createFromParcel(parcel: Parcel): NewsFeedAdapterItem {
            // Reads in exactly the write order, and readInt() != 0 turns 1/0 back into Booleans.
            // Each !! throws if a string or action comes back null, for example when the action
            // class cannot be loaded with this class loader.
            return NewsFeedAdapterItem(
                isShowImage = parcel.readInt() != 0,
                isShowHeaderText = parcel.readInt() != 0,
                isShowButton = parcel.readInt() != 0,
                isShowMessageText = parcel.readInt() != 0,
                imageUrl = parcel.readString()!!,
                messageText = parcel.readString()!!,
                headerText = parcel.readString()!!,
                buttonText = parcel.readString()!!,
                imgActionType = parcel.readParcelable<NotificationClickAction>(NewsFeedAdapterItem::class.java.classLoader)!!,
                btnActionType = parcel.readParcelable<NotificationClickAction>(NewsFeedAdapterItem::class.java.classLoader)!!,
                isDialogMode = parcel.readInt() != 0,
            )
        }

        /**
         * Fills a new array of the given size with nulls, which Parcel then fills when it reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<NewsFeedAdapterItem?> {
            return arrayOfNulls(size)
        }
    }

    // resource id
    val iconResId: Int = com.dorvoza.readawrite.R.attr.placeholder_res

    /**
     * The value is computed once, on first access, and then cached. This stays correct because
     * isDialogMode is a val and never changes afterwards.
     */
    val imageWidth by lazy {
        isDialogMode.let { isDialogMode ->
            UiHelper.getResourceDimension(
                // dimension resource ids for dialog and normal mode
                if (isDialogMode) {
                    2131166786
                } else {
                    2131166785
                },
            ).toFloat()
        }
    }
}
