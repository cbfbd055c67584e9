/*
 * Turns one NovelInformation into the text, cover and icon values shown by the info dialog. The
 * label fields and listConfig are computed once, in their initializers and the init block. title
 * and iconDrawable are getters, so they are worked out again on each access. formatDate is a
 * separate helper that renders a nullable Date.
 */
package app.novelinfo

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.DeviceId
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.ui.mynovel.information.NovelInformation
import app.model3.CoverImages
import app.model3.CornerShape
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource
import java.util.Date

class NovelInfoViewModel(val novelInformation: NovelInformation) {
    val publishLabel: String
    val lockLabel: String
    /**
     * tagText holds the formatted view count.
     */
    val tagText = CountFormatter.formatCount(novelInformation.viewCount)
    val chapterText: String
    val firstDateText: String
    val lastDateText: String
    /**
     * The cover is built from the network image URL as the light source only. Its censorship
     * settings read isShowAllCoverEnabled and coverStrictMode once, when the instance is made, so
     * a later settings change does not affect an existing instance.
     */
    val listConfig = ImageItem(
        imageDisplay = CoverImages(lightSource = ImageSource.NetworkImageSource(novelInformation.imageUrl)),
        imageStyle = ImageCensorship(
            type = novelInformation.unPromotedCoverType,
            allowInSetting = ManagerLocator.getSettingManager()
                .isShowAllCoverEnabled,
            strictMode = UnPromotedCoverStrictMode.coverStrictMode
        ),
        shape = CornerShape.Rectangle(radius = 5)
    )

    init {
        // The single-chapter flag takes priority over the count. Otherwise, for example,
        // chapterCount 12 gives "12 " followed by the table_chapter_title string.
        chapterText =
            if (novelInformation.isSingleChapter) UiHelper.getString(R.string.novel_read_only_one_label) else "${novelInformation.chapterCount} ${
                UiHelper.getString(
                    R.string.table_chapter_title
                )
            }"
        // firstDateText holds the formatted comment count and lastDateText the formatted rating
        // count; neither holds a date.
        firstDateText = CountFormatter.formatCount(novelInformation.commentCount)
        lastDateText = CountFormatter.formatCount(novelInformation.ratingCount)
        lockLabel =
            UiHelper.getString(if (novelInformation.isPublished) R.string.bs_lock_content_label else R.string.public_content_label)
        publishLabel =
            UiHelper.getString(if (novelInformation.isEnd) R.string.terminate_label_plural else R.string.completed_label)
    }

    /**
     * Null dates show the shared "na" string. Branches are checked in order, so a recent date
     * takes the relative time-ago form even when it is also this year.
     */
    fun formatDate(date: Date?): String {
        if (date == null) {
            return UiHelper.getString(R.string.na)
        }

        return when {
            // Example: a date three hours old gives the time-ago text. A date five days old in the
            // current year gives day-month plus time. A date from a past year gives
            // formatDateTime.
            !DateFormatter.isOlderThanOneDay(date) -> DateFormatter.formatTimeAgo(date.time)
            DateFormatter.isThisYear(date) -> "${DateFormatter.formatDayMonth(date)} ${
                DateFormatter.formatTime(
                    date
                )
            }"
            else -> DateFormatter.formatDateTime(date)
        }
    }

    val title: Spannable
        get() = if (novelInformation.isChatNovel) {
            // Chat novels get a title with an icon; other novels get the plain article name. The
            // span is rebuilt on every read.
            buildTitleSpan()
        } else {
            SpannableString((novelInformation.articleName))
        }

    val iconDrawable: Drawable?
        get() {
            // The drawable is resolved from a theme attribute, info1 for chat novels and info
            // otherwise.
            return ResourceUtils.getDrawable(if (novelInformation.isChatNovel) R.attr.info1 else R.attr.info)
        }

    private fun buildTitleSpan(): Spannable {
        // The first leading space is replaced by the chat novel icon
        val span = SpannableString("  ${novelInformation.articleName}")

        // Only style 3 picks the forth_icon variant. Styles 0, 1, 2 and any other value fall back
        // to first_icon_chatsign1.
        val rid = when (ResourceUtils.getIconStyle()) {
            0, 1, 2 -> R.drawable.first_icon_chatsign1
            3 -> R.drawable.forth_icon_chatsign1
            else -> R.drawable.first_icon_chatsign1
        }

        val bateDrawable = ImageSpan(DeviceId.getInstance().context, rid)
        // The image covers only index 0, the first space. The second space stays as a gap between
        // the icon and the name.
        span.setSpan(bateDrawable, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }
}
