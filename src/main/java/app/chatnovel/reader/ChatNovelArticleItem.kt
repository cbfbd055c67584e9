/*
 * List row that inflates recyclerview_item_chat_novel_end_chapter, showing a chapter cover and
 * forwarding user settings to its FrameProfileViewModel. The cover source, size provider,
 * censorship style and corner shape are built once at construction. Both image configurations
 * share them. For list diffing, any two ChatNovelArticleItem count as the same item, and only a
 * change in isSelectable counts as changed content.
 */
package app.chatnovel.reader

import android.content.Context
import android.view.View
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSize2
import app.model3.ImageSource
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver

class ChatNovelArticleItem(
    val articleName: String,
    val publiserImageUrl: String,
    val publisherName: String,
    val chapterNumber: Int,
    private val isVisible: Boolean = true,
    private val chapterImageUrl: String,
    private val chapterEdition: Int,
    private val isCoverVisible: Boolean,
    val isSelectable: Boolean,
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel()
) : ChatNovelReaderItemBase(), UserReceiver {
    private val chapterImage = CoverImages(ImageSource.NetworkImageSource(chapterImageUrl))
    private val imageDimension = ChatNovelArticleSizeProvider()
    /**
     * Whether the cover is censored depends on the chapter edition, on whether covers may be
     * shown, and on the chat-novel strict mode.
     */
    private val imageStyle = ImageCensorship(
        type = chapterEdition,
        allowInSetting = isCoverVisible,
        strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode
    )
    private val shape = CornerShape.Rectangle(17)
    /**
     * Full configuration: sized by ChatNovelArticleSizeProvider, croppable, with a gradient and no
     * dark overlay.
     */
    val normalConfig = ImageItem(
        imageDisplay = chapterImage,
        imageDimension = imageDimension,
        imageStyle = imageStyle,
        shape = shape,
        showDarkOverlay = false,
        allowCrop = true,
        showGradient = true
    )
    /**
     * Carries only the image and the censorship style; every other ImageItem setting keeps its
     * default.
     */
    val readOnlyConfig = ImageItem(
        imageDisplay = chapterImage,
        imageStyle = imageStyle,
    )

    /**
     * Passes the setting straight to the profile view model; a null setting is forwarded as is.
     */
    override fun setUser(setting: ShortcutSetting?) {
        this.frameProfileViewModel.setUser(setting)
    }

    /**
     * Maps to GONE rather than INVISIBLE, so a hidden row takes no layout space.
     */
    fun getVisibility(): Int {
        return if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only isSelectable is compared. A change of name, chapter number or image alone does not mark
     * the content as changed.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelArticleItem && item.isSelectable == isSelectable
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_chat_novel_end_chapter
    }

    /**
     * Any other ChatNovelItem of this class matches, so a list holds at most one such row for
     * diffing purposes.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChatNovelArticleItem
    }

    /**
     * Fixed box: height 320 and width 560 on tablet UI, otherwise width equals height, giving 320
     * by 320 on phones.
     */
    private class ChatNovelArticleSizeProvider : ImageSize2 {
        /**
         * Screen width in pixels less 20, truncated to Int.
         */
        override fun resolveResId(context: Context) =
            (UiHelper.getScreenWidthPx(context) - 20).toInt()

        override val height: Int = 320

        override val width: Int
            get() = if (UiHelper.isTabletUi()) {
                560
            } else {
                height
            }
    }
}
