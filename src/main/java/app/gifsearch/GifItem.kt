/*
 * Wraps one searched GIF as a list row. It builds an ImageItem that shows the preview image under
 * a dark overlay and reports the GIF's own width and height. It also tells list diffing whether
 * two rows are the same GIF (by id) and whether their content matches (by full GIF URL).
 */
package app.gifsearch

import android.content.Context
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSize2
import app.model3.ImageSource
import app.model3.ListItem2

class GifItem(val searchGifImage: SearchGifImage) : ListItem2 {

    val itemModel: ImageItem = ImageItem(
        imageDisplay = CoverImages(
            lightSource = ImageSource.NetworkImageSource(searchGifImage.previewImageUrl)
        ),
        imageDimension = object : ImageSize2 {

            private val imageWidth = searchGifImage.width
            private val imageHeight = searchGifImage.height

            // Half of the screen width
            override fun resolveResId(context: Context): Int {
                val screenWidth = UiHelper.getScreenWidthPx(context)
                // Half the screen width in pixels, for example 1080 gives 540.
                return screenWidth.div(2).toInt()
            }

            override val height: Int get() = imageHeight
            override val width: Int get() = imageWidth

        },
        showDarkOverlay = true
    )

    override val layoutId: Int get() = R.layout.recyclerview_item_search_gif_result

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is GifItem) {
            (item.searchGifImage.id == searchGifImage.id)
        } else {
            false
        }
    }

    /**
     * A row with the same id but a different full GIF URL counts as changed, so the list rebinds
     * it.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is GifItem) {
            (item.searchGifImage.gifImageUrl == searchGifImage.gifImageUrl
                    )
        } else {
            false
        }
    }
}
