/*
 * Shows offline chapters in a RecyclerView, one row per item. setChapters replaces the whole list,
 * and each bound row gets an order number, a title, a date line and an optional status pill. The
 * pill is chosen from the item's download, revoke and expiry state. A pill with dimsRow set fades
 * the row and removes its row click, while the kebab button stays clickable on every row.
 */
package app.cover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ResourceUtils
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.RevokeCase
import app.utils.DateFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.offline.OfflineChapterListItem
import java.util.Date

class OfflineChapterListAdapter(
    private val onRowClick: (OfflineChapterListItem) -> Unit,
    private val onKebabClick: (OfflineChapterListItem) -> Unit
) : RecyclerView.Adapter<OfflineChapterListAdapter.ChapterViewHolder>() {

    /**
     * The adapter's own list of items; setChapters swaps its contents, so later structural changes
     * to the caller's list don't reach the rows.
     */
    private val chapters = mutableListOf<OfflineChapterListItem>()

    fun setChapters(chapters: List<OfflineChapterListItem>) {
        this.chapters.clear()
        this.chapters.addAll(chapters)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_offline_chapter_listing, parent, false)
        return ChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.bind(chapters[position], onRowClick, onKebabClick)
    }

    override fun getItemCount(): Int = chapters.size

    /**
     * The label and tone of a row's status pill; statusPillFor returns null when the row shows no
     * pill.
     */
    private data class ChapterStatusPill(
        val labelRes: Int,
        val tone: ChapterStatusTone,
        // Rows whose pill sets this render dimmed and can't be opened.
        val dimsRow: Boolean = false
    )

    class ChapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val numberView: TextView = itemView.findViewById(R.id.tv_chapter_number)
        private val titleView: TextView = itemView.findViewById(R.id.tv_chapter_title)
        private val dateView: TextView = itemView.findViewById(R.id.tv_chapter_date)
        private val statusView: TextView = itemView.findViewById(R.id.tv_chapter_status)
        private val kebabButton: ImageView = itemView.findViewById(R.id.iv_chapter_kebab)

        fun bind(
            item: OfflineChapterListItem,
            onRowClick: (OfflineChapterListItem) -> Unit,
            onKebabClick: (OfflineChapterListItem) -> Unit
        ) {
            val context = titleView.context
            // Used when the title is blank, and numbered from the row's position plus one, so the
            // first row reads as chapter 1.
            val fallbackTitle = context.getString(R.string.offline_chapter_fallback_title, bindingAdapterPosition + 1)

            if (item.hasChapterOrder) {
                numberView.visibility = View.VISIBLE
                // For example, an order of 5 shows as #5.
                numberView.text = "#${item.chapterOrder}"
            } else {
                numberView.visibility = View.GONE
            }

            // A title of only spaces counts as blank and gets the fallback.
            titleView.text = item.title.takeIf { !it.isBlank() } ?: fallbackTitle

            bindDate(item)
            val pill = statusPillFor(item)
            bindStatus(pill)

            // A null pill, such as while downloading, leaves the row at full opacity.
            val dimmed = pill?.dimsRow == true
            // A dimmed row still reads: at 70% its title and date stand 3:1 and more on the sheet.
            val rowAlpha = if (dimmed) 0.7f else 1f
            numberView.alpha = rowAlpha
            titleView.alpha = rowAlpha
            dateView.alpha = rowAlpha

            if (dimmed) {
                // A recycled holder may still carry the listener from an earlier enabled row, so
                // it is cleared here.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            } else {
                // setOnClickListener makes the view clickable again, which undoes the false set
                // for a row that was dimmed before.
                itemView.setOnClickListener { onRowClick(item) }
            }

            // The kebab stays active on dimmed rows, so their actions remain reachable.
            kebabButton.setOnClickListener { onKebabClick(item) }
        }

        /**
         * Downloading takes precedence over the date. An expiresAt of 0 or below hides the line,
         * and near-expiry dates use the notice foreground.
         */
        private fun bindDate(item: OfflineChapterListItem) {
            val context = dateView.context
            when {
                item.isDownloading -> {
                    dateView.visibility = View.VISIBLE
                    dateView.text = context.getString(R.string.offline_chapter_downloading_label)
                    dateView.setTextColor(getDefaultTextColor())
                }
                item.expiresAt > 0L -> {
                    dateView.visibility = View.VISIBLE
                    dateView.text = context.getString(
                        R.string.offline_chapter_downloaded_label,
                        DateFormatter.format(Date(item.expiresAt))
                    )
                    dateView.setTextColor(
                        if (item.isNearExpiry) {
                            ResourceUtils.resolveColor(R.color.color_offline_chapter_status_notice_fg)
                        } else {
                            getDefaultTextColor()
                        }
                    )
                }
                else -> dateView.visibility = View.GONE
            }
        }

        private fun bindStatus(pill: ChapterStatusPill?) {
            if (pill == null) {
                statusView.visibility = View.GONE
                return
            }
            statusView.visibility = View.VISIBLE
            statusView.text = statusView.context.getString(pill.labelRes)
            applyTone(statusView, pill.tone)
        }

        /**
         * Reuses the neutral tone's foreground as the plain text color.
         */
        private fun getDefaultTextColor(): Int =
            ResourceUtils.resolveColor(R.color.color_offline_chapter_status_neutral_fg)

        /**
         * Checks run in order and the first match wins. A downloading item gets no pill and a
         * failed download gets an error pill. Revoked, not-on-device and expired states come next,
         * and near expiry applies only when none of these match. Of all the pills, only
         * needs-purchase and near-expiry leave the row clickable.
         */
        private fun statusPillFor(item: OfflineChapterListItem): ChapterStatusPill? {
            if (item.isDownloading) return null
            if (item.isDownloadFailed) {
                return ChapterStatusPill(R.string.offline_chapter_status_failed, ChapterStatusTone.ERROR, dimsRow = true)
            }
            return when {
                item.state == OfflineChapterState.REVOKED || item.state == OfflineChapterState.NOT_ON_DEVICE_REVOKED ->
                    when (item.revokeCase) {
                        RevokeCase.COIN_LOCKED ->
                            ChapterStatusPill(R.string.offline_chapter_status_needs_purchase, ChapterStatusTone.NOTICE)
                        RevokeCase.DELETED ->
                            ChapterStatusPill(R.string.offline_chapter_status_deleted, ChapterStatusTone.ERROR, dimsRow = true)
                        else ->
                            ChapterStatusPill(R.string.offline_chapter_status_unavailable, ChapterStatusTone.ERROR, dimsRow = true)
                    }
                item.state == OfflineChapterState.NOT_ON_DEVICE ->
                    ChapterStatusPill(R.string.offline_chapter_status_not_on_device, ChapterStatusTone.NEUTRAL, dimsRow = true)
                item.state == OfflineChapterState.EXPIRED ->
                    ChapterStatusPill(R.string.offline_chapter_status_expired, ChapterStatusTone.NEUTRAL, dimsRow = true)
                item.isNearExpiry ->
                    ChapterStatusPill(R.string.offline_chapter_status_near_expiry, ChapterStatusTone.NOTICE)
                else -> null
            }
        }
    }
}
