/*
 * Shows chapter picker rows in a RecyclerView, optionally followed by one footer slot that is
 * either a loading indicator or a tap-to-retry item. updateRows replaces the rows and the loading,
 * retry and premium flags together, then redraws everything. getItemCount and getItemViewType read
 * those same flags to decide whether the footer slot exists and which kind it is. Row taps report
 * the chapter's guid through onToggle, and the retry footer calls onRetryPage.
 */
package app.chapterpicker

import com.dorvoza.readawrite.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseContentBinding
import app.binding.ProgressTextBinding
import app.cover.ChapterStatusTone
import app.cover.applyTone
import app.binding.adapters.BasePresenter
import app.model3.CoverSettingItem
import app.model3.TapToRetryItem

internal class RowAdapter(
    private val onToggle: (String) -> Unit,
    private val onRetryPage: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by copying the caller's list in updateRows, so later changes to that list do not
     * reach the adapter until the next update.
     */
    private val rows = mutableListOf<ChapterPickerRow>()
    private var isLoading = false
    private var isRetryVisible = false
    private var isPremium = false

    /**
     * At most one footer slot exists, because updateRows sets the retry flag only when not
     * loading. Example: 5 rows while loading gives a count of 6, and position 5 is the loading
     * footer.
     */
    private val hasFooter: Boolean get() = isLoading || isRetryVisible

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footers are skipped here, so their content is set only once, when they are created.
        if (holder is RowHolder) holder.bind(rows[position], isPremium, onToggle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> EmptyHolder(DataBindingUtil.inflate<ProgressTextBinding>(inflater, R.layout.recyclerview_item_loading_new, parent, false).apply {
                // The footer gets a fixed state at inflation and is never rebound.
                setProgressState(CoverSettingItem())
                executePendingBindings()
            })
            2 -> RetryHolder(DataBindingUtil.inflate<BaseContentBinding>(inflater, R.layout.recyclerview_item_retry, parent, false).apply {
                setItem(TapToRetryItem(true, null))
                // Tapping retry in the footer layout reaches onRetryPage through this presenter.
                setPresenter(object : BasePresenter {
                    override fun retry() = onRetryPage()
                })
                executePendingBindings()
            })
            else -> RowHolder(inflater.inflate(R.layout.item_chapter_picker_row, parent, false))
        }
    }

    fun updateRows(next: List<ChapterPickerRow>, loading: Boolean, failed: Boolean, premium: Boolean) {
        // A full refresh is used because the premium flag can change the enabled state of every
        // row, not only of rows whose data changed.
        rows.clear(); rows += next; isLoading = loading; isRetryVisible = failed && !loading; isPremium = premium; notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size + if (hasFooter) 1 else 0

    // 0 = chapter row, 1 = loading footer, 2 = retry footer
    override fun getItemViewType(position: Int): Int =
        when {
            position < rows.size -> 0
            // Rows are checked first, so this only decides the footer kind; loading wins, and any
            // other footer is the retry one.
            isLoading -> 1
            else -> 2
        }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val checkBox: CheckBox = view.findViewById(R.id.rowCheckBox)
        private val numberText: TextView = view.findViewById(R.id.rowNumberText)
        private val titleText: TextView = view.findViewById(R.id.rowTitleText)
        private val subtitleText: TextView = view.findViewById(R.id.rowSubtitleText)
        private val statusText: TextView = view.findViewById(R.id.rowStatusText)

        fun bind(row: ChapterPickerRow, premium: Boolean, onToggle: (String) -> Unit) {
            val context = titleText.context
            numberText.text = "#${row.order}"
            // A blank title falls back to a formatted label built from the chapter order.
            titleText.text = row.title.takeUnless(String::isBlank) ?: context.getString(R.string.fmt__1, row.order)
            subtitleText.text = if (row.updatedLabel.isNotBlank()) context.getString(R.string.fmt_pick_6, row.updatedLabel) else ""
            subtitleText.isVisible = row.updatedLabel.isNotBlank()
            val selectable = row.subState == ChapterStatus.SELECTABLE
            // With premium set, a selectable row that is not yet selected is disabled, while a
            // selected one stays enabled. Example: premium true and unselected gives disabled and
            // 0.7 alpha; premium true and selected stays enabled at full opacity.
            val disabled = selectable && !row.isSelected && premium
            val enabled = selectable && !disabled
            checkBox.isEnabled = enabled
            checkBox.isChecked = row.isSelected
            // Shows the status label and colours it with the given tone.
            fun status(res: Int, tone: ChapterStatusTone) {
                statusText.isVisible = true
                statusText.text = statusText.context.getString(res)
                applyTone(statusText, tone)
            }
            when (row.subState) {
                ChapterStatus.ALREADY_DOWNLOADED -> status(R.string.fmt_, ChapterStatusTone.NEUTRAL)
                ChapterStatus.DOWNLOADING -> status(R.string.fmt__9, ChapterStatusTone.NEUTRAL)
                ChapterStatus.UNAVAILABLE -> status(R.string.fmt__6, ChapterStatusTone.ERROR)
                ChapterStatus.COIN_LOCKED -> status(R.string.fmt_pick_3, ChapterStatusTone.NOTICE)
                ChapterStatus.COMING_SOON -> status(R.string.fmt__5, ChapterStatusTone.NOTICE)
                // Hiding is needed because a recycled holder may still show a previous row's
                // status.
                ChapterStatus.SELECTABLE -> statusText.isGone = true
            }
            // Selected rows keep full opacity even when disabled, so a checked chapter never looks
            // greyed out.
            // A greyed row still reads: at 70% its title and subtitle stand 3:1 and more on the sheet.
            val alpha = if (!enabled && !row.isSelected) 0.7f else 1f
            checkBox.alpha = alpha
            numberText.alpha = alpha
            titleText.alpha = alpha
            subtitleText.alpha = alpha
            itemView.isEnabled = enabled
            if (enabled) {
                // The same listener goes on the row and on the checkbox, so a tap on either one
                // toggles this chapter's guid.
                val onClick = View.OnClickListener { onToggle(row.chapterGuid) }; itemView.setOnClickListener(onClick); checkBox.setOnClickListener(onClick)
            } else { itemView.setOnClickListener(null); checkBox.setOnClickListener(null); itemView.isClickable = false }
        }
    }

    /**
     * Both footer holders only wrap their binding's root view, because their content is set in
     * onCreateViewHolder.
     */
    private class EmptyHolder(binding: ProgressTextBinding) : RecyclerView.ViewHolder(binding.root)

    private class RetryHolder(binding: BaseContentBinding) : RecyclerView.ViewHolder(binding.root)
}
