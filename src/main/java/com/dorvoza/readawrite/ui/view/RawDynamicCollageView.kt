/*
 * Inflates a fixed layout of five image views grouped into three areas and fills some of them from
 * a list of URLs. setImages caps the count at five and sets slot and area visibility right away
 * through updateAreaVisibility. It then posts the image loading so that it runs later on the
 * view's message queue, with imagesForCount choosing which views get the URLs in list order. Both
 * methods key on the same count, so the views shown are the ones that receive images.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoza.readawrite.R
import app.binding.adapters.ViewBindingAdapters
import app.ui.util.hide as gone
import app.ui.util.show

/**
 * Collage of up to five images. Which image slots and areas are visible
 * depends on how many URLs are set.
 */
class RawDynamicCollageView
/**
 * Generates the one-, two- and three-argument constructors, so the view can be created from XML as
 * well as from code.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Lazy initialization to avoid findViewById before layout inflation completes
    private val img5 by lazy { findViewById<ImageView>(R.id.img5) }
    private val img4 by lazy { findViewById<ImageView>(R.id.img4) }
    private val img3 by lazy { findViewById<ImageView>(R.id.img3) }
    private val img2 by lazy { findViewById<ImageView>(R.id.img2) }
    private val img1 by lazy { findViewById<ImageView>(R.id.img1) }

    private val area1 by lazy { findViewById<ConstraintLayout>(R.id.area1) }
    private val area2 by lazy { findViewById<ConstraintLayout>(R.id.area2) }
    private val area3 by lazy { findViewById<ConstraintLayout>(R.id.area3) }

    init {
        // Passing this with attachToRoot true adds the layout's children to this view, which the
        // lazy findViewById lookups depend on.
        LayoutInflater.from(context).inflate(R.layout.raw_dynamic_collage_view, this, true)
    }

    /**
     * Shows up to five of the given image URLs; an empty list shows a single placeholder image.
     */
    fun setImages(urls: List<String>) {
        if (urls.isEmpty()) {
            updateAreaVisibility(1)
            // An empty list is treated as one slot: only img1 is used, and it gets the placeholder
            // attribute in place of a real URL.
            post {
                val images = imagesForCount(1)
                images.forEachIndexed { _, img ->
                    ViewBindingAdapters.loadImageWithPlaceholder(
                        img,
                        "",
                        R.attr.graphic_amulet_and_diamon_gradient,
                        null
                    )
                }
            }
            return
        }

        // Extra URLs are ignored: seven URLs give n = 5, and only the first five are loaded.
        val n = urls.size.coerceAtMost(5)
        updateAreaVisibility(n)

        post {
            val images = imagesForCount(n)
            // The index i is valid for urls because images holds n views and n is never larger
            // than urls.size.
            images.forEachIndexed { i, img ->
                ViewBindingAdapters.loadImageWithPlaceholder(
                    img,
                    urls[i],
                    R.attr.graphic_amulet_and_diamon_gradient,
                    null
                )
            }
        }
    }

    private fun updateAreaVisibility(n: Int) {
        when (n) {
            0 -> {
                // gone is the hide extension under an alias; without a receiver it acts on the
                // collage view itself.
                gone()
            }
            1 -> {
                img1.show()
                area1.gone()
            }
            2 -> {
                area1.show()
                area2.show()
                area3.gone()
                img1.show()
                img2.show()
                img3.gone()
            }
            // With three images the layout skips img3 and uses img4, so the visible slots are 1, 2
            // and 4, matching imagesForCount(3).
            3 -> {
                area1.show()
                area2.show()
                area3.show()
                img1.show()
                img2.show()
                img3.gone()
                img4.show()
                img5.gone()
            }
            4 -> {
                area1.show()
                area2.show()
                area3.show()
                img1.show()
                img2.show()
                img3.gone()
                img4.show()
                img5.show()
            }
            else -> {
                // 5+ images: use all views
                area1.show()
                area2.show()
                area3.show()
                img2.show()
                img3.show()
                img4.show()
                img5.show()
            }
        }
    }

    // The order of this list decides which URL lands in which view: for n = 4 the URLs fill img1,
    // img2, img4 and img5 in that order.
    private fun imagesForCount(n: Int): List<ImageView> {
        return when (n) {
            1 -> listOf(img1)
            2 -> listOf(img1, img2)
            3 -> listOf(img1, img2, img4)
            4 -> listOf(img1, img2, img4, img5)
            else -> listOf(img1, img2, img3, img4, img5)
        }
    }
}
