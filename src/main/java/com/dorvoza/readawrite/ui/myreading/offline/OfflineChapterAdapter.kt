/*
 * Shows offline article rows in a RecyclerView, each with a cover, title, author, up to two status
 * lines and a download progress bar. submitRows replaces the whole list along with the selection
 * mode and the selected article guids, then rebinds every row. onBindViewHolder passes each row's
 * selection flag into RowViewHolder.bind, which sets visibility, alpha, images and listeners on
 * each call because holders are recycled. Taps go to the row, kebab or toggle callbacks depending
 * on selection mode, and the companion turns DownloadState and ChapterIssue values into text and
 * tone pairs that bindBadge applies.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.adapters.ResourceUtils
import app.cover.ChapterStatusTone
import app.cover.OfflineTabRowUiModel
import app.cover.applyTone
import app.cover.coverTextRes
import app.cover.titleWithSpeciesIcon

import com.bumptech.glide.Glide
import com.dorvoza.readawrite.R

import imageloader.ImageLoaders

class OfflineChapterAdapter(
    private val onRowClick: (OfflineTabRowUiModel) -> Unit,
    private val onKebabClick: (OfflineTabRowUiModel) -> Unit,
    private val onToggleSelect: (OfflineTabRowUiModel) -> Unit,
) : RecyclerView.Adapter<OfflineChapterAdapter.RowViewHolder>() {

    /**
     * Adapter-owned copy of the rows; submitRows clears and refills it, so later changes to the
     * caller's list do not reach it.
     */
    private val items = mutableListOf<OfflineTabRowUiModel>()
    private var selectionEnabled: Boolean = false
    /**
     * Looked up by articleGuid in onBindViewHolder; rows whose guid is absent bind as unselected.
     */
    private var selectedArticleGuids: Set<String> = emptySet()

    /**
     * Finds each child view once per inflated row; bind then overwrites their state for whichever
     * row the holder is reused for.
     */
    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val statusIcon: ImageView = view.findViewById(R.id.statusIcon)
        private val ivCover: ImageView = view.findViewById(R.id.ivCover)
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvAuthor: TextView = view.findViewById(R.id.tvAuthor)
        private val divider: View = view.findViewById(R.id.divider)
        private val tvDownloadStatus: TextView = view.findViewById(R.id.tvDownloadStatus)
        private val tvChapterIssue: TextView = view.findViewById(R.id.tvChapterIssue)
        private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        private val kebabIcon: ImageView = view.findViewById(R.id.kebabIcon)

        fun bind(
            row: OfflineTabRowUiModel,
            selectionEnabled: Boolean,
            isSelected: Boolean,
            onRowClick: (OfflineTabRowUiModel) -> Unit,
            onKebabClick: (OfflineTabRowUiModel) -> Unit,
            onToggleSelect: (OfflineTabRowUiModel) -> Unit
        ) {
            // ArticleBlocked rows are dimmed and, outside selection mode, not clickable.
            val isBlockedRow = row.pillState is ArticleOfflineState.ArticleBlocked

            if (selectionEnabled) {
                // Selection mode: show the selection icon and hide the kebab.
                statusIcon.visibility = View.VISIBLE
                // The drawable comes from a theme attribute, so it follows the current theme;
                // selected rows get visibility_on and others get visibility_off.
                statusIcon.setImageDrawable(
                    ResourceUtils.getThemeDrawable(if (isSelected) com.dorvoza.readawrite.R.attr.visibility_on else com.dorvoza.readawrite.R.attr.visibility_off)
                )
                kebabIcon.visibility = View.GONE
                // Tapping a row toggles its selection.
                itemView.setOnClickListener { onToggleSelect(row) }
            } else {
                // Outside selection mode the blocked check decides the tap, while the kebab stays
                // visible even for blocked rows.
                statusIcon.visibility = View.GONE
                kebabIcon.visibility = View.VISIBLE
                if (isBlockedRow) {
                    // setOnClickListener makes a View clickable even when given null, so
                    // isClickable must be cleared after it; the reverse order would leave a
                    // recycled row clickable.
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                } else {
                    // Set again on every bind, so a holder reused from a blocked row becomes
                    // clickable again, because setOnClickListener restores clickability.
                    itemView.setOnClickListener { onRowClick(row) }
                }
            }

            // Reduced opacity for ArticleBlocked rows.
            val dimAlpha = if (isBlockedRow) 0.45f else 1.0f
            // Applied in both cases, so a holder that last showed a blocked row returns to full
            // opacity.
            ivCover.alpha = dimAlpha
            tvTitle.alpha = dimAlpha
            tvAuthor.alpha = dimAlpha

            tvTitle.text = titleWithSpeciesIcon(row.articleName, row.articleSpecies)
            tvAuthor.text = row.authorName

            // Bind cover in priority order:
            //   1. Bundled cover via resource id.
            //   2. Cover path via the image loader.
            //   3. Otherwise the image is cleared.
            ivCover.colorFilter = ResourceUtils.getColorFilter()
            // A non-null bundled id wins even when coverPath is also set.
            val coverRes = row.coverTextRes
            if (coverRes != null) {
                // Clear any in-flight Glide request, then set the bundled drawable directly.
                Glide.with(ivCover).clear(ivCover)
                ivCover.setImageResource(coverRes)
            } else if (!row.coverPath.isBlank()) {
                // Load the cover from its path.
                val context = ivCover.context
                // The article guid, not the path, is passed as the cache key.
                ImageLoaders.getLoader(context)
                    .loadUrl(row.coverPath)
                    .setCacheKey(row.articleGuid)
                    .display(ivCover)
            } else {
                // Fallback: clear any in-flight Glide request, then clear the image.
                Glide.with(ivCover).clear(ivCover)
                // Without this, a recycled holder would keep showing the previous row's cover.
                ivCover.setImageDrawable(null)
            }

            // Bind both status rows: download status and chapter issue.
            val ctx = tvDownloadStatus.context
            // A null badge maps to null, which bindBadge turns into a hidden line; each call also
            // clears that line's compound drawables.
            tvDownloadStatus.bindBadge(row.downloadBadge?.let { buildDownloadStatus(it, ctx) })
            tvChapterIssue.bindBadge(row.issueBadge?.let { buildChapterIssue(it, ctx) })

            // Complete state gets a tinted leading drawable on the download status.
            if (row.downloadBadge is DownloadState.Complete) {
                // Must run after bindBadge, which clears compound drawables first; that same
                // clearing removes this icon when the holder is rebound to a row that is not
                // Complete.
                tvDownloadStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    2131231646, 0, 0, 0
                )
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(
                    tvDownloadStatus,
                    android.content.res.ColorStateList.valueOf(
                        ResourceUtils.getThemeColor(com.dorvoza.readawrite.R.attr.slider_color)
                    )
                )
            }

            // Divider below the status block, shown when either status row is present.
            val hasDownloadBadge = row.downloadBadge != null
            divider.visibility = if (hasDownloadBadge || row.issueBadge != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Progress bar is shown only while downloading.
            val downloading = row.downloadBadge as? DownloadState.Downloading
            if (downloading != null) {
                progressBar.visibility = View.VISIBLE
                // Clamped so a zero or negative total still gives a max of 1, and done is clamped
                // into 0..max: total 0 with done 3 gives max 1 and progress 1, and total 5 with
                // done 7 gives progress 5.
                progressBar.max = downloading.total.coerceAtLeast(1)
                progressBar.progress = downloading.done.coerceIn(0, downloading.total.coerceAtLeast(1))
                progressBar.progressTintList = android.content.res.ColorStateList.valueOf(
                    ResourceUtils.getThemeColor(com.dorvoza.readawrite.R.attr.slider_color)
                )
            } else {
                progressBar.visibility = View.GONE
            }

            // Set in both modes, but the kebab is GONE while selecting, so it can only be tapped
            // outside selection mode.
            kebabIcon.setOnClickListener { onKebabClick(row) }
        }

        private fun TextView.bindBadge(status: Pair<String, ChapterStatusTone>?) {
            // Reset first, so compound drawables from a previous bind never carry over, whether
            // the line ends up hidden or shown.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

            if (status == null) {
                visibility = View.GONE
            } else {
                val (text, tone) = status
                visibility = View.VISIBLE
                setText(text)
                applyTone(this, tone)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558862, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = items[position]
        // Selection is recomputed from the guid set on every bind rather than stored per row.
        holder.bind(row, selectionEnabled, selectedArticleGuids.contains(row.articleGuid), onRowClick, onKebabClick, onToggleSelect)
    }

    override fun getItemCount(): Int = items.size

    /**
     * notifyDataSetChanged rebinds every row, which also applies a changed selection mode to each
     * one; the lint suppression only silences the warning about calling it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitRows(
        rows: List<OfflineTabRowUiModel>,
        newSelectionEnabled: Boolean,
        selectedGuids: Set<String> // keyed by articleGuid
    ) {
        items.clear()
        items.addAll(rows)
        selectionEnabled = newSelectionEnabled
        selectedArticleGuids = selectedGuids
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Downloading and Complete get a positive tone, Queued a neutral one, and Stopped and
         * Failed an error tone; Downloading formats done and then total into its string.
         */
        private fun buildDownloadStatus(state: DownloadState, ctx: Context): Pair<String, ChapterStatusTone> {
            return when (state) {
                is DownloadState.Downloading ->
                    ctx.getString(2131953431, state.done, state.total) to ChapterStatusTone.POSITIVE
                is DownloadState.Complete ->
                    ctx.getString(2131953397, state.count) to ChapterStatusTone.POSITIVE
                DownloadState.Queued ->
                    ctx.getString(2131953434) to ChapterStatusTone.NEUTRAL
                DownloadState.Stopped ->
                    ctx.getString(2131953433) to ChapterStatusTone.ERROR
                DownloadState.Failed ->
                    ctx.getString(2131953396) to ChapterStatusTone.ERROR
            }
        }

        private fun buildChapterIssue(issue: ChapterIssue, ctx: Context): Pair<String, ChapterStatusTone> {
            return when (issue) {
                ChapterIssue.Fine ->
                    ctx.getString(2131953395) to ChapterStatusTone.NEUTRAL
                ChapterIssue.Corrupt ->
                    ctx.getString(2131953394) to ChapterStatusTone.ERROR
                ChapterIssue.Broken ->
                    ctx.getString(2131953430) to ChapterStatusTone.ERROR
                ChapterIssue.None ->
                    ctx.getString(2131953432) to ChapterStatusTone.NEUTRAL
                is ChapterIssue.ChapterIssues -> {
                    // With unreadableCount 2 and expiringCount 3, both counted strings are joined
                    // by a middle dot; with both counts at zero, the else branch still shows the
                    // expiring string with 0.
                    val text = when {
                        issue.unreadableCount > 0 && issue.expiringCount > 0 ->
                            ctx.getString(2131953401, issue.unreadableCount) + " · " +
                                    ctx.getString(2131953399, issue.expiringCount)
                        issue.unreadableCount > 0 -> ctx.getString(2131953400, issue.unreadableCount)
                        else -> ctx.getString(2131953398, issue.expiringCount)
                    }
                    // Any unreadable chapter makes the line an error, while expiring-only or
                    // all-zero counts give the notice tone.
                    val tone =
                        if (issue.unreadableCount > 0) ChapterStatusTone.ERROR
                        else ChapterStatusTone.NOTICE
                    text to tone
                }
            }
        }
    }
}
