/*
 * Holds a social comment's author and text and makes them Parcelable. writeToParcel stores the
 * author as a nested parcelable and then the content, and the Parcel constructor reads them back
 * in that order. createEmpty gives an empty author and empty text.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable

data class ChatNovelSocialCommentInfoModel(
    val author: ChatNovelSocialUserModel,
    val content: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeParcelable(author, 0)
    writeString(content)
  }

  /**
   * The !! throws if the parcel held a null author. A null content string reads as empty.
   */
  constructor(source: Parcel) : this(
      source.readParcelable(ChatNovelSocialUserModel::class.java.classLoader)!!,
      source.readString().orEmpty()
  )

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChatNovelSocialCommentInfoModel> =
        object : Parcelable.Creator<ChatNovelSocialCommentInfoModel> {
          override fun createFromParcel(
              source: Parcel
          ): ChatNovelSocialCommentInfoModel = ChatNovelSocialCommentInfoModel(source)

          override fun newArray(size: Int): Array<ChatNovelSocialCommentInfoModel?> =
              arrayOfNulls(size)
        }

    fun createEmpty(): ChatNovelSocialCommentInfoModel =
        ChatNovelSocialCommentInfoModel(ChatNovelSocialUserModel.createEmpty(), "")
  }
}
