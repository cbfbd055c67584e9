/*
 * Wraps one opened notification as a data-bound list row: it derives the styled body text, a title
 * that shows relative time when the timestamp can be formatted, a type-based icon and highlight
 * color, and observable fields for read state, background and text sizes. Changing read rebinds
 * the background, which is built from two theme colors and cached per theme mode. While the row is
 * selected, a coroutine in itemScope refreshes the title whenever isViewActiveFlow is true, and
 * the list callbacks switch between three text-size presets.
 */
package app.notification.ui

import kotlinx.coroutines.flow.StateFlow
import app.notification.NotificationType
import app.notification.OpenedNotification
import app.binding.adapters.ResourceUtils
import app.ui.util.setIntValue
import app.ui.util.setObservableValue
import app.utils.DateFormatter
import app.utils.DeviceId
import app.utils.UiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dateutil.DateUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2

class NotificationAdapterItem(
    val notification: OpenedNotification,
    initialTextSize: TextSize,
    private val itemScope: CoroutineScope,
    private val isViewActiveFlow: StateFlow<Boolean>
) : ListItem2, ItemCallbacks {
    /**
     * Each preset pairs a primary and a secondary dimension resource; the list callbacks below
     * pick ONE, TWO or THREE and write both values together.
     */
    enum class TextSize(val textSizeResId: Int, val secondaryTextSizeResId: Int) {
        ONE(2131165314, 2131165305),
        TWO(2131165315, 2131165306),
        THREE(2131165316, 2131165307)
    }

    /**
     * Icon per notification category; getIcon resolves the drawable from its resource id each time
     * it is called.
     */
    sealed class BackgroundStyle(private val iconResId: Int) {
        fun getIcon(): Drawable = UiHelper.getResourcesDrawable(iconResId)

        object ArticleStyle : BackgroundStyle(2131231296)
        object CommentStyle : BackgroundStyle(2131231294)
        object ChapterStyle : BackgroundStyle(2131231297)
        object RatingStyle : BackgroundStyle(2131231295)
    }

    /**
     * Identity for list diffing: two items are the same row when these ids match.
     */
    private val id: Int = notification.id
    /**
     * Job of the title-refresh loop; setSelected cancels it before starting another, so one item
     * runs at most one loop at a time.
     */
    private var collectJob: Job? = null
    /**
     * Read and unread drawables for the last theme mode seen; resolveBackground rebuilds them when
     * the mode changes.
     */
    private var cachedDrawables: BackgroundDrawables? = null
    val text = buildText()
    val message = notification.message
    /**
     * Starts with the title at construction time; the refresh loop in setSelected sets it again so
     * relative-time text is recomputed.
     */
    val titleObservable = ObservableField(title)
    val link = notification.link
    val isMessageBlank: Boolean = message.isBlank()
    val read: ObservableBoolean = ObservableBoolean(notification.isRead)
    val backgroundDrawable: ObservableField<Drawable?> = ObservableField()
    val iconDrawable: ObservableField<Drawable?> = ObservableField()
    val textSize: ObservableInt = ObservableInt(initialTextSize.textSizeResId)
    val secondaryTextSize: ObservableInt = ObservableInt(initialTextSize.secondaryTextSizeResId)

    // Theme attributes resolved into the read and unread background colors.
    private val readColor: Int by lazy { com.dorvoza.readawrite.R.attr.set_background_color }
    private val unreadColor: Int by lazy { com.dorvoza.readawrite.R.attr.notification_adapter_item_value }
    /**
     * Types that are not highlighted get 0.
     */
    val highlightColor: Int = computeHighlightColor()
    /**
     * Without a notification timestamp, the refresh delay is measured from item creation, while
     * the title getter still falls back to notification.title because it reads
     * notification.timestamp and not this field.
     */
    private val timestamp = notification.timestamp ?: DateUtils.now().time

    /**
     * The icon is set once from the type, and types without a style leave it null;
     * ObservableBoolean notifies only when the value changes, so each real read-state change
     * rebinds the background.
     */
    init {
        iconDrawable.set(notification.type.getStyle()?.getIcon())
        read.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean
                bindBackground()
            }
        })
    }

    /**
     * Deselecting only cancels the loop; selecting cancels any previous loop and starts a new one.
     */
    override fun setSelected(isSelected: Boolean) {
        collectJob?.cancel()
        // While bound, keep the relative time in the title fresh whenever the view is active.
        collectJob = if (isSelected) {
            itemScope.launch {
                // Skips the work if the job was cancelled before it started running.
                if (!isActive) return@launch
                // Suspends until the view reports active, so the title is not updated while it is
                // inactive.
                isViewActiveFlow.first { it }
                while (true) {
                    titleObservable.set(title)
                    val delayMillis =
                        DateFormatter.getRefreshDelay(timestamp) ?: return@launch
                    delay(delayMillis)
                    if (!isActive) return@launch
                    // After each delay, waits again until the view is active before the next
                    // refresh.
                    isViewActiveFlow.first { it }
                }
            }
        } else null
    }

    /**
     * Picks the read or unread drawable from the pair cached for the current theme, using the
     * context from DeviceId when none is given, and returns the same field so callers can bind it.
     */
    fun bindBackground(
        context: Context = DeviceId.getInstance().context
    ): ObservableField<Drawable?> {
        setObservableValue(
            backgroundDrawable,
            resolveBackground(context)
                .run { if (read.get()) backgroundRead else backgroundUnread }
        )
        return backgroundDrawable
    }

    /**
     * Article types share one color, NEW_CHAPTER and NEW_REPLY parse the same string, and types
     * not listed, such as UPDATE_CHAPTER or NEW_DONATE, yield 0.
     */
    fun computeHighlightColor(): Int {
        return when (notification.type) {
            NotificationType.NEW_ARTICLE,
            NotificationType.NEW_ARTICLE_PUBLISHER,
            NotificationType.NEW_ARTICLE_AUTHOR -> Color.parseColor("#CCFFF8")
            NotificationType.NEW_CHAPTER -> Color.parseColor("#FFECB3")
            NotificationType.NEW_COMMENT -> Color.parseColor("#CFFFC8")
            NotificationType.NEW_REPLY -> Color.parseColor("#FFECB3")
            NotificationType.NEW_RATING -> Color.parseColor("#FFC9F3")
            else -> 0
        }
    }

    /**
     * Always empty, so hasDefaultText returns false.
     */
    fun getDefaultText(): String = ""

    override val layoutId: Int get() = 2131559343

    /**
     * Retry, loading start and loading end each write both sizes from one preset, ONE, TWO and
     * THREE respectively.
     */
    override fun onRetryClick() {
        setIntValue(textSize, TextSize.ONE.textSizeResId)
        setIntValue(secondaryTextSize, TextSize.ONE.secondaryTextSizeResId)
    }

    /**
     * Matching by notification id lets a new object for the same notification be diffed as the
     * same row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is NotificationAdapterItem && item.id == id
    }

    /**
     * Compares only the built text and message, so a change in title, read state or sizes alone
     * does not count as a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is NotificationAdapterItem) {
            item.text == text && item.message == message
        } else false
    }

    override fun onLoadingStart() {
        setIntValue(textSize, TextSize.TWO.textSizeResId)
        setIntValue(secondaryTextSize, TextSize.TWO.secondaryTextSizeResId)
    }

    override fun onLoadingEnd() {
        setIntValue(textSize, TextSize.THREE.textSizeResId)
        setIntValue(secondaryTextSize, TextSize.THREE.secondaryTextSizeResId)
    }

    /**
     * The when is exhaustive over the enum, so a new NotificationType will not compile here until
     * it is mapped; UPDATE_CHAPTER gets the chapter icon but no highlight color.
     */
    private fun NotificationType.getStyle(): BackgroundStyle? {
        return when (this) {
            NotificationType.NEW_ARTICLE,
            NotificationType.NEW_ARTICLE_PUBLISHER,
            NotificationType.NEW_ARTICLE_AUTHOR -> BackgroundStyle.ArticleStyle
            NotificationType.NEW_CHAPTER -> BackgroundStyle.ChapterStyle
            NotificationType.UPDATE_CHAPTER -> BackgroundStyle.ChapterStyle
            NotificationType.NEW_COMMENT,
            NotificationType.NEW_REPLY -> BackgroundStyle.CommentStyle
            NotificationType.NEW_RATING -> BackgroundStyle.RatingStyle
            NotificationType.UNKNOWN,
            NotificationType.NEW_DONATE,
            NotificationType.CAMPAIGN_NEWS,
            NotificationType.CAMPAIGN_EVENT -> null
        }
    }

    /**
     * Relative-time text when the notification has a timestamp and formatTimeAgo returns non-null,
     * otherwise the plain title; it is computed on every read, which the refresh loop relies on.
     */
    private val title: String
        get() {
            notification.timestamp?.let { timestamp ->
                DateFormatter.formatTimeAgo(timestamp)?.let { timeAgoString ->
                    return timeAgoString
                }
            }
            return notification.title
        }

    private fun buildText(): Spanned {
        return SpannableStringBuilder().apply {
            // For chat articles, two leading spaces are added and an ImageSpan covers the first
            // one (range 0 to 1), putting an icon before the text with a space after it.
            if (notification.clickAction is NotificationClickAction.GoToArticle && notification.clickAction.articleSpecies == ArticleSpecies.CHAT) {
                append("  ${notification.text}")
                setSpan(
                    ImageSpan(
                        DeviceId.getInstance().context,
                        2131231347
                    ), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                append(notification.text)
            }
        }
    }

    /**
     * Reuses the cached pair only while ResourceUtils reports the same theme mode; a mode change
     * recreates both drawables once and overwrites the cache, and later calls in that mode hit the
     * cache again.
     */
    private fun resolveBackground(context: Context): BackgroundDrawables {
        val themeMode = ResourceUtils.getThemeMode()
        val cachedBackground = cachedDrawables
        return if (cachedBackground != null && cachedBackground.themeMode == themeMode) {
            cachedBackground
        } else {
            BackgroundDrawables(
                backgroundRead = createColorDrawable(readColor, context),
                backgroundUnread = createColorDrawable(unreadColor, context),
                themeMode = themeMode
            ).also { cachedDrawables = it }
        }
    }

    /**
     * Resolves the theme attribute id to a color in the given context, so the same attribute can
     * give a different color per theme.
     */
    private fun createColorDrawable(color: Int, context: Context): Drawable {
        return ColorDrawable(ResourceUtils.getAttrColor(context, color))
    }

    fun hasDefaultText(): Boolean = !getDefaultText().isBlank()

    /**
     * Pairs the drawables with the theme mode they were built for, which serves as the cache key.
     */
    private class BackgroundDrawables(
        val backgroundRead: Drawable,
        val backgroundUnread: Drawable,
        val themeMode: Int
    )
}
