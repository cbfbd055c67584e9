/*
 * Popup that lists values in a vertical RecyclerView and hands the chosen value back through a
 * listener. The Builder collects ListItem wrappers plus size and item layout settings and
 * constructs the dialog. onCreate then inflates the recycler layout into the base popup's
 * container and wires the ItemAdapter, and onContentShown later applies the minimum height. A
 * click dismisses the dialog first, then reports the position and value.
 */
package app.dialog.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.binding.adapters.ResourceUtils
import app.listitem.BaseListItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R

@Deprecated("")
class ListPopupDialog<T> internal constructor(
    context: Context,
    private val itemViewModels: List<ListItem<T>>,
    @param:LayoutRes private val itemLayoutRes: Int,
    @param:DrawableRes private val backgroundRes: Int,
    private val minWidth: Float,
    private val minHeight: Float
) : PopupDialog(context) {
    private var recyclerView: RecyclerView? = null
    private var container: FrameLayout? = null

    private var itemSelectedListener: OnItemSelectedListener<T>? = null

    /**
     * Pixel width forced on the list in setupViews when above zero, while -1 leaves the layout's
     * width. It must be set before the dialog is first shown, since setupViews runs in onCreate.
     */
    private var fixedWidth = -1

    /**
     * Dismisses before notifying; position must be a valid index into itemViewModels.
     */
    private fun onItemClicked(position: Int) {
        dismiss()
        val item = itemViewModels[position]
        itemSelectedListener?.onItemSelected(position, item.value)
    }

    /**
     * Replaces the 100 dp minimum set in setupViews with minHeight; the builder default is also
     * 100, so the height changes only after setHeight.
     */
    override fun onContentShown() {
        super.onContentShown()
        recyclerView?.minimumHeight = UiHelper.dpToPx(minHeight, context).toInt()
        container?.minimumHeight = UiHelper.dpToPx(minHeight, context).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener<T>?) {
        this.itemSelectedListener = onItemSelectedListener
    }

    /**
     * Runs after the base onCreate, so setContentView inflates into the popup's container rather
     * than replacing the frame.
     */
    private fun setupViews() {
        setContentView(R.layout.dialog_popup_recycler_view)

        recyclerView = findViewById(R.id.rv_items)
        recyclerView?.minimumWidth = UiHelper.dpToPx(minWidth, context).toInt()
        recyclerView?.minimumHeight = UiHelper.dpToPx(100f, context).toInt()

        container = findViewById(R.id.container)
        container?.background = ResourceUtils.getDrawable(backgroundRes)
        container?.minimumHeight = UiHelper.dpToPx(100f, context).toInt()

        val itemAdapter = ItemAdapter(itemLayoutRes, itemViewModels)
        itemAdapter.setOnItemClickListener { position -> onItemClicked(position) }
        recyclerView?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView?.adapter = itemAdapter

        // isFixedPosition is always false here, since the constructor passes only context to
        // PopupDialog.
        if (fixedWidth > 0 && !isFixedPosition) {
            recyclerView?.layoutParams?.width = fixedWidth
        }
    }

    fun setFixedWidth(fixedWidth: Int) {
        this.fixedWidth = fixedWidth
    }

    /**
     * Wraps a value as a list row; the label defaults to value.toString(), and enabled and
     * selectable are set after BaseListItem is built.
     */
    open class ListItem<T>(
        val value: T,
        label: String = value.toString(),
        icon: Drawable? = null,
        enabled: Boolean = true,
        selectable: Boolean = true
    )
        : BaseListItem(
            label = label,
            icon = icon
        ) {
        init {
            this.enabled = enabled
            this.selectable = selectable
        }
    }

    interface OnItemSelectedListener<T> {
        fun onItemSelected(position: Int, item: T)
    }

    /**
     * Sizes are in dp, with defaults of 200 wide and 100 high, converted to pixels by the dialog.
     */
    class Builder<K> internal constructor(private val context: Context) {
        private val items = ArrayList<ListItem<K>>()

        @LayoutRes
        private var itemLayoutRes = R.layout.adapter_list_item

        @DrawableRes
        private var backgroundRes = R.drawable.d_round_white_16

        private var dimEnabled: Boolean = true
        private var dimAmount: Float = 0.1f

        private var width: Float = 200f
        private var height: Float = 100f

        fun addItem(m: ListItem<K>) {
            items.add(m)
        }

        fun addItems(list: List<ListItem<K>>) {
            items.addAll(list)
        }

        /**
         * Wraps each model with ListItem defaults, labelled by toString.
         */
        fun addModels(model: List<K>) {
            for (item in model) {
                addItem(ListItem(item))
            }
        }

        fun build(): ListPopupDialog<K> {
            return ListPopupDialog(context, items, itemLayoutRes, backgroundRes, width, height)
                .also {
                    it.dimEnabled = dimEnabled
                    it.dimAmount = dimAmount
                }
        }

        fun setItemLayoutRes(itemLayoutRes: Int) {
            this.itemLayoutRes = itemLayoutRes
        }

        fun setHeight(height: Float) {
            this.height = height
        }

        fun setWidth(width: Float) {
            this.width = width
        }
    }

    companion object {
        const val VISIBLE_ITEM_COUNT = 8
    }
}
