/*
 * Holds one chat-novel character and turns its two cover URLs into display URLs and an avatar
 * image item. primaryImageUrl and secondaryImageUrl both go through resolveCoverUrl, which picks a
 * URL by preference and hands it to the cover type's getBindingAdapterUrl. toCoverModel then
 * appends the edition query to the resolved primary URL. The model is Parcelable, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable
import app.model3.ImageItem
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import imageloader.OfflineCacheKey

data class ChatNovelCharacterModel(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl1X: String = "",
    val imageUrl2X: String = "",
    val unPromotedCoverType: UnPromotedCoverType,
    val align: ChatNovelMessageAlign = AlignLeft,
    val isHidden: Boolean = false,
    val thumbnailEdition: Int,
    private val isShowAllCoverSettingEnabled: Boolean,
    private val offlineCacheKey: OfflineCacheKey? = null
) : Parcelable {

  val primaryImageUrl: String
    get() = resolveCoverUrl(preferSecondary = false)

  val secondaryImageUrl: String
    get() = resolveCoverUrl(preferSecondary = true)

  /**
   * Picks 2X first when preferSecondary is true and 1X otherwise, falling back to the other when
   * the first is blank or whitespace only; for example, 1X "" and 2X "b.png" gives "b.png" for
   * both getters.
   */
  private fun resolveCoverUrl(preferSecondary: Boolean): String {
    val preferredImageUrl = if (preferSecondary) {
      imageUrl2X.takeIf { !it.isBlank() } ?: imageUrl1X
    } else {
      imageUrl1X.takeIf { !it.isBlank() } ?: imageUrl2X
    }

    return unPromotedCoverType.getBindingAdapterUrl(
        preferredImageUrl,
        isShowAllCoverSettingEnabled,
        UnPromotedCoverStrictMode.coverStrictMode
    )
  }

  /**
   * Builds from the already resolved primaryImageUrl, so the edition query is appended after
   * getBindingAdapterUrl has run.
   */
  fun toCoverModel(): ImageItem =
      ImageItem.createWithStrictMode(
          appendAppTimeParam(this.primaryImageUrl, this.thumbnailEdition),
          this.unPromotedCoverType.type,
          this.isShowAllCoverSettingEnabled,
          listener = this.offlineCacheKey
      )

  override fun describeContents(): Int = 0

  /**
   * Writes ten values in a fixed order that the Parcel constructor reads back. offlineCacheKey is
   * not written, so a model read back gets the default null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(id)
    writeString(name)
    writeString(description)
    writeString(imageUrl1X)
    writeString(imageUrl2X)
    writeInt(unPromotedCoverType.type)
    // Any align other than AlignLeft is stored as 2 and read back as AlignRight.
    writeInt(if (align is AlignLeft) 1 else 2)
    writeInt(if (isHidden) 1 else 0)
    writeInt(thumbnailEdition)
    writeInt(if (isShowAllCoverSettingEnabled) 1 else 0)
  }

  constructor(source: Parcel) : this(
      source.readInt(),
      source.readString().orEmpty(),
      source.readString().orEmpty(),
      source.readString().orEmpty(),
      source.readString().orEmpty(),
      UnPromotedCoverType.fromTypeValue(source.readInt()),
      align = if (source.readInt() == 1) AlignLeft else AlignRight,
      isHidden = 1 == source.readInt(),
      thumbnailEdition = source.readInt(),
      isShowAllCoverSettingEnabled = 1 == source.readInt()
  )

  companion object {

    // An appTime of 0 leaves the URL unchanged; 3 turns "c.png" into "c.png?app_time=3".
    fun appendAppTimeParam(imageUrl1X: String, appTime: Int): String {
      return imageUrl1X + if (appTime == 0) "" else "?app_time=$appTime"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ChatNovelCharacterModel> =
        object : Parcelable.Creator<ChatNovelCharacterModel> {
          override fun createFromParcel(source: Parcel): ChatNovelCharacterModel =
              ChatNovelCharacterModel(source)

          override fun newArray(size: Int): Array<ChatNovelCharacterModel?> = arrayOfNulls(size)
        }
  }
}
