/*
 * Holds a reply comment as an id plus a ChatNovelSocialCommentInfoModel, and rebuilds it with a
 * new author or author image through nested data-class copies. toDisplayModel turns the author
 * image into an ImageItem avatar with censorship and an offline key. Only commentId and info go
 * through the Parcel.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource

@SuppressLint("ParcelCreator")
data class ChatNovelSocialReplyCommentModel(
    val commentId: Int,
    val info: ChatNovelSocialCommentInfoModel,
) : Parcelable {
    /**
     * Fixed limits that are not parcelled and are the same in every instance.
     */
    val collapsedLineLimit = 30
    val maxCharacterCount = 100

    /**
     * Reads in writeToParcel order; info must be present or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        commentId = parcel.readInt(),
        info = parcel.readParcelable(ChatNovelSocialCommentInfoModel::class.java.classLoader)!!
    )

    /**
     * Replaces the author's image and name with values from the character model. The new image has
     * no offlineArticleGuid, so its offlineCacheKey is null even if the old image had one.
     */
    fun withAuthor(author: ChatNovelCharacterModel): ChatNovelSocialReplyCommentModel {
        return copy(
            info = info.copy(
                author = info.author.copy(
                    image = ChatNovelSocialImageContentModel(
                        url = author.primaryImageUrl,
                        unpromotedType = author.unPromotedCoverType.type
                    ),
                    userName = author.name
                )
            )
        )
    }

    /**
     * Keeps the author's userName and replaces only the image, including its offline GUID.
     */
    fun withImage(image: ChatNovelSocialImageContentModel): ChatNovelSocialReplyCommentModel {
        return copy(
            info = info.copy(
                author = info.author.copy(image = image)
            )
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
        dest.writeParcelable(info, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With no author image, the network source, censorship and offline key are all null, and
     * CoverImages keeps the local unavailable resource.
     */
    fun toDisplayModel(isPremiumUser: Boolean): ImageItem {
        // isPremiumUser is passed as allowInSetting of the censorship.
        return ImageItem(
            imageDisplay = CoverImages(
                lightSource = info.author.image?.let { ImageSource.NetworkImageSource(it.url) },
                darkSource = ImageSource.LocalResourceImageSource(2131232075)
            ),
            shape = CornerShape.Square,
            imageStyle = info.author.image?.let {
                ImageCensorship(
                    type = it.unpromotedType,
                    allowInSetting = isPremiumUser,
                    strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode
                )
            },
            listener = info.author.image?.offlineCacheKey
        )
    }

    companion object CREATOR : Parcelable.Creator<ChatNovelSocialReplyCommentModel> {
        override fun createFromParcel(parcel: Parcel): ChatNovelSocialReplyCommentModel {
            return ChatNovelSocialReplyCommentModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatNovelSocialReplyCommentModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Pairs the id with an empty info from createEmpty.
         */
        fun createWithId(id: Int): ChatNovelSocialReplyCommentModel {
            return ChatNovelSocialReplyCommentModel(commentId = id, info = ChatNovelSocialCommentInfoModel.createEmpty())
        }
    }
}
