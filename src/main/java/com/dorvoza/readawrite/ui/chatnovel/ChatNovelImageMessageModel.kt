/*
 * Models an image chat message and gives its data-bound view a display URL, a sized image request,
 * observable load flags and a Glide error callback. The model is its own ImageSize2: width and
 * height return imageWidth and imageHeight. resolveResId returns the bubble's available width from
 * the base class, keyed on isCreateMessage. bindingUrl and imageRequest are fixed at construction
 * from the 2x URL and chapterContentThumbnailEdition.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.model3.ImageItem
import app.model3.ImageSize2
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import imageloader.ImageLoadCallback
import imageloader.OfflineCacheKey

data class ChatNovelImageMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val imageUrl: String,
    val imageUrl1x: String = "",
    val imageUrl2x: String = "",
    val imageWidth: Int = -1,
    val imageHeight: Int = -1,
    val unPromotedCoverType: UnPromotedCoverType,
    val isShowAllCover: Boolean,
    val isLocal: Boolean,
    val isCreateMessage: Boolean,
    val chapterContentThumbnailEdition: Int,
    val articleContentThumbnailEdition: Int,
    val offlineCacheKey: OfflineCacheKey? = null,
) : ChatNovelMessageModel(), ImageSize2 {

    override val width: Int
        get() = imageWidth

    override val height: Int
        get() = imageHeight

    /**
     * At edition 0 the 2x URL passes through getBindingAdapterUrl with the chat-message strict
     * mode. Any other edition skips that step, so edition 2 gives "p.png?app_time=2".
     */
    val bindingUrl: String = if (chapterContentThumbnailEdition == 0) {
        unPromotedCoverType.getBindingAdapterUrl(
            imageUrl2x,
            isShowAllCover,
            UnPromotedCoverStrictMode.chatNovelMessageStrictMode
        )
    } else {
        "$imageUrl2x?app_time=$chapterContentThumbnailEdition"
    }

    /**
     * Follows the same rule as bindingUrl for a non-zero edition. At edition 0 it sends the raw 2x
     * URL and leaves the cover type and isShowAllCover to ImageItem.
     */
    val imageRequest: ImageItem = ImageItem.createWithDimensionAndStyle(
        if (chapterContentThumbnailEdition == 0) imageUrl2x else "$imageUrl2x?app_time=$chapterContentThumbnailEdition",
        this,
        unPromotedCoverType.type,
        isShowAllCover,
        offlineCacheKey
    )

    val loadingState = ObservableBoolean(false)

    val localState = ObservableBoolean(isLocal)

    /**
     * Only imageLoadListener sets this to true, and nothing in this class sets it back to false.
     */
    val loadFailedState = ObservableBoolean(false)

    override fun resolveResId(context: Context): Int = getAvailableWidth(context, isCreateMessage)

    val imageLoadListener = object : ImageLoadCallback<Drawable> {

        override fun shouldConsumeResult(): Boolean = true

        override fun onSuccess(result: Drawable?, model: String?) = Unit

        // Marks the image as failed when the server answered 403 or 404.
        override fun onError(exception: Exception?, model: String?) {
            // Exceptions that are not a GlideException are ignored, and so are Glide failures with
            // no HttpException root cause. Only the status of the first HttpException is checked.
            if (exception is GlideException) {
                (exception.rootCauses?.firstOrNull { it is HttpException } as HttpException?)?.statusCode?.also {
                    if (it == 403 || it == 404) {
                        loadFailedState.set(true)
                    }
                }
            }
        }

    }

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelImageMessageModel = copy(character = newCharacter)

    fun withAlignLeft(): ChatNovelImageMessageModel = copy(align = AlignLeft)

    fun withAlignRight(): ChatNovelImageMessageModel = copy(align = AlignRight)

}
