package com.dorvoza.readawrite.ui.braberio

import android.os.Parcel
import android.os.Parcelable

/**
 * A comment in a chat-novel social post: its author and text.
 */
data class BrabeRioSocialCommentInfoModel(
    val author: BrabeRioSocialUserModel,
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
   * Must read author before content, matching writeToParcel; a null content string becomes empty.
   */
  constructor(source: Parcel) : this(
      source.readParcelable(BrabeRioSocialUserModel::class.java.classLoader)!!,
      source.readString().orEmpty()
  )

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BrabeRioSocialCommentInfoModel> =
        object : Parcelable.Creator<BrabeRioSocialCommentInfoModel> {
          override fun createFromParcel(
              source: Parcel
          ): BrabeRioSocialCommentInfoModel = BrabeRioSocialCommentInfoModel(source)

          override fun newArray(size: Int): Array<BrabeRioSocialCommentInfoModel?> =
              arrayOfNulls(size)
        }

    // Placeholder with an empty author and empty text.
    fun createEmpty(): BrabeRioSocialCommentInfoModel =
        BrabeRioSocialCommentInfoModel(BrabeRioSocialUserModel.createEmpty(), "")
  }
}
