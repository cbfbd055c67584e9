/*
 * Describes an image shown in a chat-novel description and supplies what its data-bound view
 * needs: a display URL, a sized image request, observable flags and a Glide failure callback. The
 * model is its own ImageSize2. Width and height come straight from imageWidth and imageHeight,
 * which default to -1, and resolveResId returns a pixel width. adapterUrl and contentSource are
 * fixed at construction from the edition and the 2x URL. Only the observable flags and the width
 * cache change afterwards.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import app.model3.ImageItem
import app.model3.ImageSize2
import imageloader.ImageLoadCallback
import imageloader.OfflineCacheKey
import app.chatnovel.reader.getPixelSize
import app.utils.UiHelper

data class ChatNovelDescriptionImageModel(
    override val id: Int = 0,
    val imageUrl: String,
    val imageUrl1x: String = "",
    val imageUrl2x: String = "",
    val imageWidth: Int = -1,
    val imageHeight: Int = -1,
    val unPromotedCoverType: UnPromotedCoverType,
    val isShowAllCover: Boolean,
    val isCreateMessage: Boolean,
    val isLocal: Boolean,
    private val chapterContentThumbnailEdition: Int,
    private val offlineCacheKey: OfflineCacheKey? = null
) : ChatNovelDescriptionModel(), ImageSize2 {

    /**
     * Filled by the first resolveResId call and reused after that. It is outside the data-class
     * constructor, so it takes no part in equals, and each copy starts empty.
     */
    private var cachedWidth: Int? = null

    fun getMessageId(): Int = id

    override val width: Int get() = imageWidth

    override val height: Int get() = imageHeight

    // Display width minus the horizontal layout padding, computed once and cached
    override fun resolveResId(context: Context): Int {
        return cachedWidth ?: run {
            val horizontalPadding = getHorizontalPadding(context)
            (UiHelper.getScreenWidthPx(context).toInt() - horizontalPadding).also {
                cachedWidth = it
            }
        }
    }

    val isLoading = ObservableBoolean(false)

    val isLocalState = ObservableBoolean(isLocal)

    val errorState = ObservableBoolean(false)

    /**
     * shouldConsumeResult always returns true and onSuccess does nothing, so only onError changes
     * state.
     */
    val glideListener: ImageLoadCallback<Drawable> =
        object : ImageLoadCallback<Drawable> {
            override fun shouldConsumeResult(): Boolean = true

            override fun onSuccess(
                resource: Drawable?,
                model: String?,
            ) {
            }

            override fun onError(
                e: Exception?,
                model: String?,
            ) {
                // Takes the status code of the first HttpException among the Glide root causes.
                // Any other exception type, or no HTTP cause, gives null and leaves errorState
                // unchanged.
                val reason = (e as? GlideException)
                    ?.rootCauses
                    ?.firstOrNull { it is HttpException }
                    ?.let { (it as HttpException).statusCode }

                if (reason != null) {
                    when (reason) {
                        // Only 403 and 404 set errorState; every other code is ignored.
                        403, 404 -> {
                            errorState.set(true)
                        }

                        else -> Unit
                    }
                }
            }
        }

    /**
     * At edition 0 the 2x URL goes through getBindingAdapterUrl with the chat-message strict mode.
     * Any other edition skips that step, so edition 7 turns "m.png" into "m.png?app_time=7".
     */
    val adapterUrl: String =
        if (chapterContentThumbnailEdition == 0) {
            unPromotedCoverType.getBindingAdapterUrl(
                realUrl = imageUrl2x,
                isShowAdultContent = isShowAllCover,
                strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode,
            )
        } else {
            "$imageUrl2x?app_time=$chapterContentThumbnailEdition"
        }

    private fun getHorizontalPadding(context: Context): Int =
        getPixelSize(R.dimen.chat_novel_space_layout, context) * 2

    /**
     * Uses the same rule as adapterUrl for a non-zero edition. At edition 0 it passes the raw 2x
     * URL and hands the cover type and isShowAllCover to ImageItem instead.
     */
    val contentSource: ImageItem =
        ImageItem.createWithDimensionAndStyle(
            url = if (chapterContentThumbnailEdition != 0) {
                "$imageUrl2x?app_time=$chapterContentThumbnailEdition"
            } else {
                imageUrl2x
            },
            imageDimension = this,
            source = unPromotedCoverType.type,
            allowed = isShowAllCover,
            listener = offlineCacheKey,
        )
}
