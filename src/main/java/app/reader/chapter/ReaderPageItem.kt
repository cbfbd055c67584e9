/*
 * Holds the state of one paged reader view: its page list, the current page index and a label such
 * as "3 / 10". The reader becomes ready only after both setItems and onPageChanged have been
 * called, in either order. In double-page mode one index covers two pages, so raw positions are
 * halved on the way in and doubled by adjustedIndex on the way out.
 */
package app.reader.chapter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import kotlin.math.floor

internal class ReaderPageItem(private val verticalLayout: Boolean, private val doublePage: Boolean) :
    ListItem2 {

    private var loaded = false
    private var pageSet = false

    val ready = ObservableBoolean(false)
    val items = ObservableField<List<ListItem2>>()

    val indexText = ObservableField<String>()
    /**
     * Every assignment also rebuilds indexText; the starting value -1 makes the label "0" until a
     * page is set.
     */
    var index : Int = -1
        set(value) {
            field = value
            indexText.set(buildIndexText())
        }

    init {
        indexText.set(buildIndexText())

    }

    fun isLoaded(): Boolean = loaded

    private fun buildIndexText(): String {
        // The label is one-based: index 2 with 10 items gives "3 / 10", and without items only
        // "3".
        val i = index + 1
        val size = items.get()
        return if (size != null) {
            "$i / ${size.size}"
        } else{
            "$i"
        }
    }

    private fun updateReady() {
        ready.set(loaded && pageSet)
    }

    /**
     * Stays false until items are set.
     */
    val isLastPage: Boolean get() {
        val size = items.get()
        return if(size != null){
            index + 1 >= size.size
        } else{
            false
        }
    }

    val adjustedIndex: Int
        get() {
            return if (doublePage) {
                index * 2
            } else {
                index
            }
        }

    fun onPageChanged(index: Int) {
        // Negative positions clamp to 0; in double-page mode position 5 becomes index 2, which
        // adjustedIndex turns back into 4.
        val index = if (index < 0) {
            0
        } else {
            if (this.doublePage) {
                floor(
                    index / 2f
                ).toInt()
            } else {
                index
            }
        }
        this.index = index
        pageSet = true
        updateReady()
    }

    fun setItems(items: List<ListItem2>) {
        // Stores a copy, so later changes to the caller's list are not seen here.
        this.items.set(items.toList())
        indexText.set(buildIndexText())
        loaded = true
        updateReady()
    }

    override val layoutId: Int get() {
        return if (verticalLayout) {
            R.layout.chapter_page_list_item
        } else {
            R.layout.chapter_page_horizontal_item
        }
    }

    /**
     * Any two ReaderPageItems count as the same item and their contents as unchanged, so one page
     * item is reused rather than replaced.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ReaderPageItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }
}
