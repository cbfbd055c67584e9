/*
 * Models the states a wink profile screen can be in as a sealed set of items. Each item answers
 * the same display questions (span count, visibility, progress pair, login and width flags), so
 * the UI can query any state alike. The companion builds the menu list: an optional download-info
 * row, a spacer, then five menu rows. Only the achievement row gets a button, and only on the
 * user's own profile. SummaryItem works out its texts, colours and progress percentage when it is
 * constructed, from the goal and the summarized data, but builds its headline lazily on first
 * read.
 */
package app.winkprofile

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.ColorInt
import app.binding.adapters.ResourceUtils
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

internal sealed interface WinkProfileItem {

    /**
     * Passes this item's isMyProfile on to the list builder, so the achievement button appears
     * only for a SummaryItem created with myProfile true; every other item keeps the default
     * false.
     */
    fun buildItems(onClickFrameCover: () -> Unit, chapterDownloadInfo: ChapterDownloadInfo?): List<ListItem2> = ItemResources.buildItems(isMyProfile(), onClickFrameCover, chapterDownloadInfo)

    fun isMyProfile(): Boolean = false

    /**
     * SummaryItem overrides this with 0; the other items keep 4.
     */
    fun getSpanCount(): Int = 4

    /**
     * SummaryItem overrides this with View.VISIBLE or View.GONE; the other items keep the default.
     */
    fun getVisibility(): Int = 4

    fun isLoginRequired(): Boolean = false

    fun isFullWidth(): Boolean = false

    fun isMonthlyView(): Boolean = false

    fun isBelowGoal(): Boolean = false

    /**
     * This is the only abstract member, so every item must supply its pair of a View visibility
     * and a flag; of the shown items only LoadingItem returns VISIBLE with true.
     */
    fun getProgressState(): Pair<Int, Boolean>

    companion object ItemResources {

        // Resource ids read by SummaryItem's derived fields: labelRes and goalRes pick the status
        // text, and the four colours pick the count, goal and action colours.
        private val labelRes = R.string.profile_achievement_last
        private val goalRes = R.string.activity_summarize_wink_alert
        private val colorFaded = R.color.color_wink_achievement_faded
        private val colorDim = R.color.color_wink_achievement_dim
        private val colorActive = R.color.wink_gold
        private val colorHighlight = R.color.homeTextMain

        internal fun buildItems(
            myProfile: Boolean,
            onClickFrameCover: () -> Unit,
            chapterDownloadInfo: ChapterDownloadInfo?
        ) = createItems(
            myProfile = myProfile,
            onClickFrameCover = onClickFrameCover,
            chapterDownloadInfo = chapterDownloadInfo
        )

        // Order is fixed: the download info first when it is non-null, then EmptyItem, then the
        // achievement, frame, challenge, rank and daily quest rows; each call returns a new list.
        private fun createItems(
            myProfile: Boolean,
            onClickFrameCover: () -> Unit,
            chapterDownloadInfo: ChapterDownloadInfo?
        ): List<ListItem2> {
            val list = ArrayList<ListItem2>().apply {
                if (chapterDownloadInfo != null) add(chapterDownloadInfo)
            }
            list.add(EmptyItem())
            list.add(
                MenuItem2(
                    title = UiHelper.getString(R.string.my_achievement),
                    description = UiHelper.getString(R.string.wink_achievement_desc),
                    iconRes = R.drawable.ic_achievement,
                    action = if (!myProfile) null else MenuItem2.MenuAction(
                        callback = { _: Context -> onClickFrameCover() },
                        text = UiHelper.getString(R.string.btn_finish_reading),
                    )
                )
            )

            // Positional arguments here depend on MenuItem2 taking title, description and iconRes
            // in that order, as the named calls around it do.
            list.add(
                MenuItem2(
                    UiHelper.getString(R.string.menu_choice_frame),
                    UiHelper.getString(R.string.menu_choice_frame_desc),
                    R.drawable.ic_achievements_choice_frame,
                )
            )
            list.add(
                MenuItem2(
                    title = UiHelper.getString(R.string.menu_challenge),
                    description = UiHelper.getString(R.string.menu_challenge_desc),
                    iconRes = R.drawable.ic_challenge,
                )
            )
            list.add(
                MenuItem2(
                    title = UiHelper.getString(R.string.menu_rank),
                    description = UiHelper.getString(R.string.menu_rank_desc),
                    iconRes = R.drawable.ic_rank_circle,
                )
            )
            list.add(
                MenuItem2(
                    title = UiHelper.getString(R.string.menu_daily_quest),
                    description = UiHelper.getString(R.string.menu_daily_quest_desc),
                    iconRes = R.drawable.ic_daily_quest,
                )
            )
            return list
        }
    }

    /**
     * Its progress pair is VISIBLE with true, unlike every other shown item; the ViewModel uses it
     * as the initial state before any result arrives.
     */
    object LoadingItem : WinkProfileItem {
        override fun getProgressState() = Pair(View.VISIBLE, true)

        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * The only item that reports a login requirement; its progress stays invisible.
     */
    object NotLoggedInItem : WinkProfileItem {

        override fun isLoginRequired(): Boolean = true

        override fun getProgressState() = Pair(View.INVISIBLE, false)

        override fun toString(): String {
            return "NotLogin"
        }
    }

    /**
     * Holds a finished error text ready to show and spans the full width.
     */
    class MessageItem(val message : String) : WinkProfileItem {

        private val title: String = UiHelper.getString(R.string.profile_wink_title)

        override fun isFullWidth(): Boolean = true

        override fun getProgressState() = Pair(View.INVISIBLE, false)
    }

    class SummaryItem(
        private val myProfile: Boolean,
        private val goalDate: String,
        private val goal: Int,
        private val winkSummarizedData: WinkSummarizedData
    ) : WinkProfileItem {

        /**
         * The headline is built on the first getHeadline call and reused afterwards, so its
         * resources are read only once per item.
         */
        private val headline = lazy { buildHeadline() }

        override fun isMyProfile(): Boolean = myProfile

        // Only shown when the profile is not the user's own
        val statusText = if (isMyProfile()) null else UiHelper.getString(
            when (winkSummarizedData) {
                is WinkSummarizedData.LastMonthSummary -> {
                    ItemResources.labelRes
                }

                is WinkSummarizedData.CountedSummary -> {
                    // The goal text wins as soon as the count reaches the goal: with goal 5, a
                    // count of 5 gives goalRes and a count of 4 gives labelRes.
                    when {
                        winkSummarizedData.count >= goal -> ItemResources.goalRes
                        else -> ItemResources.labelRes
                    }
                }
            }
        )

        /**
         * The colour is resolved once at construction: the faded colour on the user's own profile,
         * the dim one otherwise.
         */
        @ColorInt
        val actionLabel = ResourceUtils.resolveColor(if (isMyProfile()) ItemResources.colorFaded else ItemResources.colorDim)

        /**
         * Null for a last-month summary, since only counted summaries carry a count.
         */
        val countText = (winkSummarizedData as? WinkSummarizedData.CountedSummary)?.count?.toString()

        val goalText = goal.toString()

        @ColorInt
        val countColor = ResourceUtils.resolveColor (
            when (winkSummarizedData) {
                is WinkSummarizedData.LastMonthSummary -> ItemResources.colorHighlight
                is WinkSummarizedData.CountedSummary -> when {
                    // Any positive count turns the number gold; zero keeps the highlight colour.
                    winkSummarizedData.count > 0 -> ItemResources.colorActive
                    else -> ItemResources.colorHighlight
                }
            }
        )

        @ColorInt
        val goalColor = ResourceUtils.resolveColor (
            when (winkSummarizedData) {
                is WinkSummarizedData.LastMonthSummary -> ItemResources.colorHighlight
                is WinkSummarizedData.CountedSummary -> when {
                    // The goal turns gold only once the count meets or passes it.
                    winkSummarizedData.count >= goal -> ItemResources.colorActive
                    else -> ItemResources.colorHighlight
                }
            }
        )

        /**
         * Integer division runs before the cap: count 7 with goal 20 gives 35, and count 30 with
         * goal 20 gives 150, capped to 100. A counted summary needs a nonzero goal, because
         * integer division by zero throws.
         */
        val progress: Int = if (winkSummarizedData is WinkSummarizedData.CountedSummary) {
            (winkSummarizedData.count * 100 / goal).coerceAtMost(100)
        } else 0

        override fun getSpanCount(): Int = 0

        /**
         * The counted views are shown only when a count exists; a last-month summary removes them
         * from the layout.
         */
        override fun getVisibility(): Int = when (winkSummarizedData) {
            is WinkSummarizedData.CountedSummary -> View.VISIBLE
            is WinkSummarizedData.LastMonthSummary -> View.GONE
        }

        override fun isMonthlyView(): Boolean = winkSummarizedData is WinkSummarizedData.LastMonthSummary

        /**
         * A last-month summary is never below the goal; a counted one is below only while count is
         * less than goal.
         */
        override fun isBelowGoal(): Boolean = winkSummarizedData is WinkSummarizedData.CountedSummary && winkSummarizedData.count < goal

        override fun getProgressState() = Pair(View.INVISIBLE, false)

        /**
         * Null for counted summaries; otherwise the previous-month message is formatted with the
         * month label.
         */
        val lastMonthText = (winkSummarizedData as? WinkSummarizedData.LastMonthSummary)?.run {
            UiHelper.getString(R.string.summarize_wink_message_previous, summarizingLastMonth)
        }

        fun getHeadline(): SpannedString = headline.value

        /**
         * Formats the header with goal, goalDate and the key text, then finds the first occurrence
         * of the key. That range gets a bold medium appearance plus the highlight colour. For
         * example, a 4-character key found at index 10 is styled over 10 to 14, end exclusive. If
         * the key is not found, the header stays plain.
         */
        private fun buildHeadline(): SpannedString {
            val key = UiHelper.getString(R.string.summarize_wink_message_api_key)
            val header = UiHelper.getString(R.string.summarize_wink_message_header, goal, goalDate, key)
            val startPosition = key.let { header.indexOf(it) }
            return SpannableStringBuilder().apply {
                append(header)
                if (startPosition != -1) {
                    val endPosition = startPosition + key.length
                    val typeLabel = ResourceUtils.resolveColor(R.color.wink_title_highlight)
                    setSpan(
                        TextAppearanceSpan(DeviceId.getInstance().getContext(), R.style.TextAppearance_AppCompat_Medium_Bold),
                        startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(typeLabel),
                        startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }.let(::SpannedString)
        }

        /**
         * Returns null unless the data is a counted summary. The two lines are joined by a space
         * on tablet layouts and by a newline otherwise.
         */
        fun buildShareText(context: Context): String? {
            return (winkSummarizedData as? WinkSummarizedData.CountedSummary)?.let {
                val line1 = UiHelper.getString(R.string.summarize_wink_alert, it.summarizeDate)
                val line2 = UiHelper.getString(R.string.summarize_wink_add_tag_manga_msg)
                line1 + (if (UiHelper.isTabletUi(context)) " " else "\n") + line2
            }
        }
    }
}
