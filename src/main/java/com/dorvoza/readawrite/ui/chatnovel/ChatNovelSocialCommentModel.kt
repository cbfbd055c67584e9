/*
 * Models a social comment with its replies and builds the avatar image item for display. Callers
 * can replace the author's image directly or take it from a chat character. Author updates copy
 * through info and info.author, so the other fields of both stay as they were. The model is
 * Parcelable and writes commentId, info and the reply list in the order the Parcel constructor
 * reads them.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource

data class ChatNovelSocialCommentModel(
    val commentId: Int,
    val info: ChatNovelSocialCommentInfoModel,
    val reply: List<ChatNovelSocialReplyCommentModel>,
) : Parcelable {
    /**
     * These two values live in the class body. They are the same for every instance and are
     * neither parceled nor part of equals.
     */
    val replyPageSize = 30
    val maxCommentLength = 100

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatNovelSocialCommentModel> {
            override fun createFromParcel(source: Parcel) =
                ChatNovelSocialCommentModel(source)

            override fun newArray(size: Int): Array<ChatNovelSocialCommentModel?> = arrayOfNulls(size)
        }

        fun createEmpty(id: Int) = ChatNovelSocialCommentModel(
            commentId = id,
            ChatNovelSocialCommentInfoModel.createEmpty(),
            emptyList()
        )
    }

    /**
     * Reads must follow writeToParcel's order: id, info, reply. The !! throws if info is absent. A
     * missing reply list reads as empty.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<ChatNovelSocialCommentInfoModel>(ChatNovelSocialCommentInfoModel::class.java.classLoader)!!,
        source.createTypedArrayList(ChatNovelSocialReplyCommentModel.CREATOR).orEmpty()
    )

    /**
     * Replaces the author's first two user-model constructor values. The first becomes an image
     * built from the character's primaryImageUrl and cover type value, and the second becomes the
     * character's name.
     */
    fun withAuthor(author: ChatNovelCharacterModel) = this.copy(
        info = info.copy(
            author = info.author.copy(
                ChatNovelSocialImageContentModel(
                    author.primaryImageUrl,
                    author.unPromotedCoverType.type
                ), author.name
            )
        )
    )

    /**
     * Keeps the author's other fields and replaces only the image.
     */
    fun withImage(image: ChatNovelSocialImageContentModel) = this.copy(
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
                strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode,
            )
        },
        listener = info.author.image?.offlineCacheKey,
        shape = CornerShape.Square,
    )

    /**
     * writeTypedList stores each reply with its own writeToParcel. createTypedArrayList, given the
     * reply CREATOR, matches it on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(commentId)
        writeParcelable(info, 0)
        writeTypedList(reply)
    }
}
