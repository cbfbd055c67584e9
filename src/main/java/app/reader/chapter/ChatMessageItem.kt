/*
 * Provides a list row whose background image comes from the view model's backgroundUrl. The image
 * is held in an observable field, so bound views update when refreshImageUrl replaces it. The
 * theme attribute for layoutRes is chosen once, at construction, from the night-mode flag.
 */
package app.reader.chapter

import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2

class ChatMessageItem(val viewModel: ArticleHeaderViewModel, val messageItems: List<ListItem2>) :
    ListItem2 {
    override val layoutRes = if (viewModel.isNightMode) {
        ResourceUtils.resolve(com.dorvoza.readawrite.R.attr.resolve_color)
    } else {
        ResourceUtils.resolve(com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
    }
    private val config = CornerShape.Rectangle(10)

    val binding = ObservableField<ImageItem>(
        ImageItem(
            imageDisplay = CoverImages(
                lightSource = ImageSource.NetworkImageSource(
                    url = viewModel.backgroundUrl,
                ),
            ),
            shape = config,
            showGradient = true,
        )
    )

    /**
     * Contents match only when the two message lists are equal; a changed background image alone
     * does not count as a content change.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ChatMessageItem && this.messageItems == other.messageItems
    }

    override val layoutId: Int
        get() = 2131558521

    /**
     * Any two ChatMessageItem rows count as the same item.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is ChatMessageItem
    }

    /**
     * Appending the current time as a query value makes each URL distinct. An image loader that
     * keys its cache on the URL therefore fetches the image again instead of reusing its cached
     * copy.
     */
    fun refreshImageUrl() {
        this.binding.set(
            ImageItem(
                imageDisplay = CoverImages(
                    lightSource = ImageSource.NetworkImageSource(url = this.viewModel.backgroundUrl + "?v=" + System.currentTimeMillis()),
                ),
                shape = config,
                showGradient = true,
            )
        )
    }
}
