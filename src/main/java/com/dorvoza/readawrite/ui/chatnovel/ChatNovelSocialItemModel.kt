/*
 * Describes one social-post style chat-novel message: its author, content, counts, comments, time
 * and location, plus texts and flags derived once at construction. Display code reads the derived
 * fields and calls buildAuthorCard and buildContentCard to get ImageItem cards that carry
 * censorship settings and offline cache keys. The with... methods return copies, so every derived
 * field is rebuilt for the new instance. The item moves through Parcels field by field, isSameItem
 * compares two items by content, and companion factories create sample items for each Character.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.chatnovel.message.Character
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource
import app.utils.CountFormatter

data class ChatNovelSocialItemModel(
    val type: Character,
    val author: ChatNovelSocialUserModel,
    val content: ChatNovelSocialContentModel,
    val commentCount: Long,
    val likeCount: Long,
    val shareCount: Long?,
    val comments: List<ChatNovelSocialCommentModel>,
    val time: ChatNovelSocialPostTimeModel?,
    val location: String?,
    val isCreateMessage: Boolean,

    val yourName: YourNameWithVersion? = null,
) : Parcelable {
    private val hasPostTime = time != null
    val hasContentFlag = content.content.isNotBlank()
    val hasLocation = !location.isNullOrBlank()
    val hasLikes = likeCount > 0
    /**
     * False both when shareCount is null and when it is zero or negative.
     */
    val hasShares = shareCount != null && shareCount > 0
    val hasCommentCount = commentCount > 0
    /**
     * True if at least one of likes, shares or comments is above zero.
     */
    val hasAnyCount = hasLikes || hasShares || hasCommentCount
    /**
     * The author name with yourName applied by CountFormatter; buildHeader relies on its length
     * for the bold span.
     */
    val authorName = CountFormatter.replaceYourName(author.userName, yourName)

    /**
     * Replaces only the author image. Because copy runs the constructor, authorName, header and
     * the other derived values are recomputed.
     */
    fun withAuthorImage(image: ChatNovelSocialImageContentModel?): ChatNovelSocialItemModel =
        copy(author = author.copy(image = image))

    fun withContentImage(image: ChatNovelSocialImageContentModel?): ChatNovelSocialItemModel =
        copy(content = content.copy(image = image))

    /**
     * Built on first access; for example, authorName "Ann" and content "hi" give "Ann hi" with
     * characters 0 to 3 in bold.
     */
    val header by lazy { buildHeader(this) }

    val contentText = CountFormatter.replaceYourName(content.content, yourName)

    val likeCountText = CountFormatter.formatCount(likeCount)

    /**
     * Empty text when shareCount is null or when formatCount returns null.
     */
    val shareCountText = if (shareCount != null) CountFormatter.formatCount(shareCount) ?: "" else ""

    private val commentCountText = CountFormatter.formatCount(commentCount)

    /**
     * Covers all three Character values: Partner posts allow 500, the others 240.
     */
    val maxLength = when (type) {
        Character.Narrator -> 240
        Character.Partner -> 500
        Character.Supporting -> 240
    }

    val previewLines = 30
    val maxLines = 30

    /**
     * The network light source comes from the author image URL, and the dark source is a local
     * drawable chosen by type. Without an author image, the censorship and the offline cache key
     * are null.
     */
    fun buildAuthorCard(allowInSetting: Boolean) : ImageItem {
        val imageSources = CoverImages(
            lightSource = author.image?.let {
                ImageSource.NetworkImageSource(it.url)
            },
            darkSource = when(type) {
                Character.Supporting -> ImageSource.LocalResourceImageSource(R.drawable.ic_model_c)
                else -> ImageSource.LocalResourceImageSource(R.drawable.ic_model_default)
            },
        )

        val censorship = author.image?.let {
            ImageCensorship(
                type = it.unpromotedType,
                allowInSetting = allowInSetting,
                strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode,
            )
        }

        return ImageItem(
            imageDisplay = imageSources,
            imageStyle = censorship,
            shape = CornerShape.Square,

            listener = author.image?.offlineCacheKey,
        )
    }

    /**
     * useAltUrl picks the image's normalized url instead of url; if the chosen URL is null the card falls
     * back to the local background resource.
     */
    fun buildContentCard(allowInSetting: Boolean, useAltUrl: Boolean = false) : ImageItem {
        // Unlike buildAuthorCard, no shape is passed, and the dark source does not depend on type.
        val imageSources = CoverImages(
            lightSource = content.image?.let {
                if (useAltUrl) {
                    it.normalizedUrl
                } else {
                    it.url
                }
            }?.let { url: String ->
                ImageSource.NetworkImageSource(url)
            },
            darkSource = ImageSource.LocalResourceImageSource(R.drawable.ic_arw_bg),
        )

        val censorship = content.image?.let {
            ImageCensorship(
                type = it.unpromotedType,
                allowInSetting = allowInSetting,
                strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode,
            )
        }

        return ImageItem(
            imageDisplay = imageSources,
            imageStyle = censorship,

            listener = content.image?.offlineCacheKey,
        )
    }

    val locationText = location ?: ""

    /**
     * Reads in the exact order writeToParcel writes, so a change to one side must be mirrored on
     * the other. author and content must be present or the !! throws, and a missing comment list
     * becomes empty. yourName keeps its default of null, so the derived texts of a read item are
     * computed without it.
     */
    constructor(source: Parcel) : this(
        Character.fromId(source.readInt()),
        source.readParcelable<ChatNovelSocialUserModel>(ChatNovelSocialUserModel::class.java.classLoader)!!,
        source.readParcelable<ChatNovelSocialContentModel>(ChatNovelSocialContentModel::class.java.classLoader)!!,
        source.readLong(),
        source.readLong(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.createTypedArrayList(ChatNovelSocialCommentModel.CREATOR).orEmpty(),
        source.readParcelable<ChatNovelSocialPostTimeModel>(ChatNovelSocialPostTimeModel::class.java.classLoader),
        source.readString(),
        source.readInt() == 1
    )

    override fun describeContents(): Int = 0

    // yourName is not written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.id)
        dest.writeParcelable(author, 0)
        dest.writeParcelable(content, 0)
        dest.writeLong(commentCount)
        dest.writeLong(likeCount)
        dest.writeValue(shareCount)
        dest.writeTypedList(comments)
        dest.writeParcelable(time, 0)
        dest.writeString(location)
        // Booleans are stored as 1 or 0 and read back as value == 1.
        dest.writeInt(if (isCreateMessage) 1 else 0)
    }

    /**
     * Compares the listed fields one by one and returns false at the first difference. Comments
     * are compared only by count, so two items with different comment texts but the same number
     * pass that check.
     */
    fun isSameItem(anotherItem: ChatNovelSocialItemModel): Boolean {
        if (type != anotherItem.type) return false

        if (author.image != anotherItem.author.image) return false
        if (author.userName != anotherItem.author.userName) return false

        if (content.content != anotherItem.content.content) return false
        if (content.image != anotherItem.content.image) return false

        if (commentCount != anotherItem.commentCount) return false
        if (likeCount != anotherItem.likeCount) return false

        if (hasShares != anotherItem.hasShares) return false
        if (hasShares && anotherItem.hasShares) {
            return shareCount == anotherItem.shareCount
        }

        if (hasLocation != anotherItem.hasLocation) return false
        if (hasLocation && anotherItem.hasLocation) {
            return location == anotherItem.location
        }

        if (time != anotherItem.time) return false

        if (comments.size != anotherItem.comments.size) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatNovelSocialItemModel> =
            object : Parcelable.Creator<ChatNovelSocialItemModel> {
                override fun createFromParcel(source: Parcel): ChatNovelSocialItemModel {
                    return ChatNovelSocialItemModel(source)
                }

                override fun newArray(size: Int): Array<ChatNovelSocialItemModel?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Applies replaceYourName to the raw content again instead of reading contentText. It then
         * bolds exactly authorName.length characters from the start with an inclusive span.
         */
        private fun buildHeader(item: ChatNovelSocialItemModel): SpannableStringBuilder {
            return SpannableStringBuilder().apply {
                append(item.authorName)
                append(" " + CountFormatter.replaceYourName(item.content.content, item.yourName))

                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    item.authorName.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
        }

        /**
         * Builds an empty item of the given type, marked isCreateMessage, with zero counts and no
         * comments. shareCount is 0 or null by isNarrative, time is random or null by hasName, and
         * location is empty or null by hasImage.
         */
        private fun createSample(type: Character): ChatNovelSocialItemModel {
            return ChatNovelSocialItemModel(
                type = type,
                author = ChatNovelSocialUserModel.createEmpty(),
                content = ChatNovelSocialContentModel.createEmpty(),
                commentCount = 0,
                likeCount = 0,
                shareCount = if (type.isNarrative) 0 else null,
                comments = emptyList(),
                time = if (type.hasName) ChatNovelSocialPostTimeModel.createRandom() else null,
                location = if (type.hasImage) "" else null,
                isCreateMessage = true,
            )
        }

        fun createPartnerSample() = createSample(type = Character.Partner)

        fun createSupportingSample() = createSample(type = Character.Supporting)

        fun createNarratorSample() = createSample(type = Character.Narrator)
    }
}
