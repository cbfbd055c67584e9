package com.dorvoza.readawrite.ui.braberio

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource

/**
 * replyPageSize and maxCommentLength sit in the body, so they are left out of equals, hashCode,
 * copy and the parcel, and every instance carries the same values.
 */
data class BrabeRioSocialCommentModel(
    val commentId: Int,
    val info: BrabeRioSocialCommentInfoModel,
    val reply: List<BrabeRioSocialReplyCommentModel>,
) : Parcelable {
    val replyPageSize = 30
    val maxCommentLength = 100

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrabeRioSocialCommentModel> {
            override fun createFromParcel(source: Parcel) =
                BrabeRioSocialCommentModel(source)

            override fun newArray(size: Int): Array<BrabeRioSocialCommentModel?> = arrayOfNulls(size)
        }

        fun createEmpty(id: Int) = BrabeRioSocialCommentModel(
            commentId = id,
            BrabeRioSocialCommentInfoModel.createEmpty(),
            emptyList()
        )
    }

    /**
     * Reads must follow writeToParcel's order: id, info, reply. The !! throws if info is absent. A
     * missing reply list reads as empty.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<BrabeRioSocialCommentInfoModel>(BrabeRioSocialCommentInfoModel::class.java.classLoader)!!,
        source.createTypedArrayList(BrabeRioSocialReplyCommentModel.CREATOR).orEmpty()
    )

    /**
     * The arguments to author.copy are positional, so they depend on the order of the author's
     * first two constructor parameters.
     */
    fun withAuthor(author: BrabeRioCharacterModel) = this.copy(
        info = info.copy(
            author = info.author.copy(
                BrabeRioSocialImageContentModel(
                    author.primaryImageUrl,
                    author.unPromotedCoverType.type
                ), author.name
            )
        )
    )

    fun withImage(image: BrabeRioSocialImageContentModel) = this.copy(
        info = info.copy(
            author = info.author.copy(image = image)
        )
    )

    override fun describeContents() = 0

    /**
     * With no author image, lightSource, imageStyle and listener are all null, while darkSource always
     * holds the placeholder.
     */
    fun toDisplayModel(allowInSetting: Boolean) = ImageItem(
        imageDisplay = CoverImages(
            lightSource = info.author.image?.let { ImageSource.NetworkImageSource(it.url) },
            darkSource = ImageSource.LocalResourceImageSource(R.drawable.placeholder_avatar)
        ),
        imageStyle = info.author.image?.let {
            ImageCensorship(
                type = it.unpromotedType,
                allowInSetting = allowInSetting,
                strictMode = UnPromotedCoverStrictMode.brabeRioMessageStrictMode,
            )
        },
        listener = info.author.image?.offlineCacheKey,
        shape = CornerShape.Square,
    )

    /**
     * Changing this order breaks the Parcel constructor, which reads fields in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(commentId)
        writeParcelable(info, 0)
        writeTypedList(reply)
    }
}
