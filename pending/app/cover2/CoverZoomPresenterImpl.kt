/*
 * Builds the list of character cover items and, when a touch gesture ends, decides whether to
 * close the screen or open a full-size zoom of the touched image. Two listeners record the
 * gesture: the general touch listener sets touched, and each per-image listener stores its
 * ImageItem in currentImage. finish() reads both and then reset() clears them, so each gesture is
 * judged only by its own touches. The settings manager is resolved lazily through ManagerLocator.
 */
package app.cover2

import android.net.Uri
import android.view.View
import app.callback3.ManagerLocator
import app.chatnovel.reader.collapseDuplicateSegments
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import imageloader.OfflineCacheKey
import java.io.File

class CoverZoomPresenterImpl(
    private val characters: List<ChatNovelCharacterModel>,
    private val selectedCharacterId: Int,
    private val view: CoverZoomView,
    private val showCaption: Boolean,
    private val showTitle: Boolean,
    private val version: YourNameWithVersion?,
    private val sourcePath: String?,
) : CoverZoomPresenter {
    /**
     * Set by any touch seen by the general listener; when true at finish(), the screen closes
     * instead of zooming.
     */
    var touched: Boolean = false
    var currentImage: ImageItem? = null
    /**
     * Resolved on first read, which happens in loadCharacters only when a character has no
     * versioned name.
     */
    private val settingManagerLazy = lazy { provideSettingManager() }
    private val settingManager by settingManagerLazy

    private fun showZoomImage() {
        currentImage?.let { image ->
            val lightSource = image.imageDisplay.lightSource
            // Source types other than network and local URI give an empty URL, and then no zoom
            // screen is opened.
            val url = when (lightSource) {
                is ImageSource.NetworkImageSource -> {
                    val style = image.imageStyle
                    // A missing style, or one that allows the cover, passes the network URL
                    // unchanged; otherwise the unpromoted cover type derives the URL from the
                    // original URL and the show-all-cover setting.
                    if (style == null || style.shouldShowCover()) {
                        lightSource.url
                    } else {
                        UnPromotedCoverType.fromTypeValue(style.type).getBindingAdapterUrl(lightSource.url, ManagerLocator.getSettingManager().isShowAllCoverEnabled)
                    }
                }
                is ImageSource.LocalUriImageSource -> {
                    // A local URI is turned into a file URI string by way of a File.
                    val uri = lightSource.uri
                    val file = File(uri)
                    Uri.fromFile(file).toString()
                }
                else -> ""
            }
            if (!url.isBlank()) {
                view.openZoomActivity(
                    data = ZoomActivityInitialData(
                        imageUri = url,
                        showTitle = showTitle,
                        showCaption = showCaption,
                        sourcePath = sourcePath
                    )
                )
            }
        }
    }

    private fun provideSettingManager(): ISettingManager = ManagerLocator.getSettingManager()

    override fun close() {
        view.dismiss()
    }

    override fun loadCharacters() {
        // Null when no source path was given, so the built items then carry no offline key.
        val source = sourcePath?.let { OfflineCacheKey(it) }
        val coverItems = characters.map { character ->
            val displayName = CountFormatter.getVersionedName(character.name, version)
            // A non-null versioned name is turned into the item directly by the factory; otherwise
            // the item uses the character's network image, with censorship taken from its
            // unpromoted cover type, the show-all-cover setting and the strict mode.
            val coverItem = if (displayName != null) {
                ImageItem.FACTORY.SPAN_COUNT(displayName, CornerShape.Rectangle(17), true)
            } else {
                ImageItem(
                    images = CoverImages(lightSource = ImageSource.NetworkImageSource(character.imageUrl2X.collapseDuplicateSegments)),
                    censorship = ImageCensorship(
                        level = character.unPromotedCoverType.type,
                        showAllCover = settingManager.isShowAllCoverEnabled(),
                        strictMode = UnPromotedCoverStrictMode.getCoverStrictMode()
                    ),
                    corner = CornerShape.Rectangle(17),
                    isSquare = true,
                    offline = source
                )
            }

            CoverItem(character.name, character.description, coverItem, showCaption, version)
        }

        view.showCharacters(coverItems)

        // Example: ids 4, 7 and 9 with selectedCharacterId 7 give position 1; an unknown id gives
        // -1, and the list is not scrolled.
        val position = characters.indexOfFirst { it.id == selectedCharacterId }
        if (position != -1) {
            view.scrollToCharacter(position)
        }
    }

    /**
     * Returns false, so the event is not consumed; the listener only records that this gesture
     * touched the view.
     */
    override fun createTouchListener() = View.OnTouchListener { _, _ ->
        touched = true
        false
    }

    /**
     * This listener does not consume the event either; the last image touched before finish() is
     * the one zoomed.
     */
    override fun createImageTouchListener(imageModel: ImageItem) = View.OnTouchListener { _, _ ->
        currentImage = imageModel
        false
    }

    override fun reset() {
        touched = false
        currentImage = null
    }

    /**
     * A touch on the general view takes precedence, so an image is zoomed only when that listener
     * saw nothing; the state is cleared in both cases.
     */
    override fun finish() {
        if (touched) {
            close()
        } else {
            showZoomImage()
        }
        reset()
    }
}
