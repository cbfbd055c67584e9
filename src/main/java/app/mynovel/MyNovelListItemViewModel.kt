/*
 * Presents one of the user's novels as a list or grid row, turning an Article into display texts,
 * counts, spans and collaboration labels. The shared layoutType field decides the layout resource,
 * the span count and which set of three loading icons is bound, and any change to it rebinds the
 * cover through bindCover. setSelected starts or cancels a coroutine in itemScope that refreshes
 * the edit-date label only while isViewActiveFlow is true. areItemsTheSame and areContentsSame let
 * the list diff match rows by article GUID and redraw only when the compared texts or the
 * published flag differ.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import dateutil.DateUtils
import app.ui.util.getStringValueOrEmpty
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.model3.ItemCallbacks
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * publisherId is userIdPublisher parsed as an Int, falling back to the publisher's id when that
 * field is absent or not a number; the state argument only chooses the initial icon set in init.
 */
class MyNovelListItemViewModel(
    private val layoutType: ObservableField<ViewMode>,
    val article: Article,
    state: Int,
    private val itemScope: CoroutineScope,
    private val isViewActiveFlow: StateFlow<Boolean>
) : BaseArticleViewModel(
    articleGuid = article.articleGuid.orEmpty(),
    title = article.articleName.orEmpty(),
    author = article.authorName.orEmpty(),
    category = article.categoryName2.orEmpty(),
    imageUrl = article.thumbnailPath.orEmpty(),
    unpromotedCoverImage = article.unpromotedCoverImage,
    articleSpecies = article.articleSpecies.orEmpty(),
    publisherId = article.userIdPublisher?.toIntOrNull() ?: article.getPublisher()?.id,
    tags = article.tag_list?.map { it.mapToNewTagData() }?.toMutableList(),
    from = ArticleSource.ArticleSourceDefault,
), ListItem2, ItemCallbacks {

    // The running edit-date refresher; setSelected cancels it before replacing it, so at most one
    // runs per item.
    private var bindingJob: Job? = null
    val viewCountField = ObservableField(CountFormatter.formatCount(article.viewCount))
    // Formatted once here, then again on each pass of the refresh loop in setSelected.
    val editDateField = ObservableField(formatEditDate())
    val unpublished = !article.isArticlePublished()
    // For an article with 12 chapters and isEnd set this gives "12 <middle_chapter>
    // (<completed>)"; a single-chapter article gets the short-story label alone.
    val chapterText = if (article.isSingleChapter())
        UiHelper.getString(R.string.article_search_status_short_story)
    else "${article.chapterCount} ${UiHelper.getString(R.string.middle_chapter)}" +
            if (article.isEnd) " (${UiHelper.getString(R.string.completed)})" else ""
    val commentCountText = CountFormatter.formatCount(article.commentCount)
    val ratingCountText = CountFormatter.formatCount(article.ratingCount)
    // Each of the three holds a dimension resource id chosen by bindLoadingIcons, not a measured
    // value.
    val primaryIcon = ObservableInt()
    val secondaryIcon = ObservableInt()
    val tertiaryIcon = ObservableInt()
    /** The number of collaborators, shown for a collaboration. */
    val count = ObservableInt(article.collaboratorCount)
    // Read from the article on every access, unlike count, which keeps its constructor value.
    val isCountVisible: Boolean get() = article.isCollaboration()
    // Only the reference time for DateFormatter.getRefreshDelay; a missing edit date becomes the
    // construction time, and the value is never recomputed.
    private val editTimeMillis: Long = (article.editDate ?: DateUtils.now()).time

    init {
        // Only the cover is rebound when the layout changes; the icon set chosen in init stays as
        // it was.
        layoutType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                val laidaoutType = sender as ObservableField<ViewMode>
                bindCover(laidaoutType.spanCount)
            }
        })
        // 2 picks the secondary set, 3 the tertiary set and any other value the primary set, each
        // for the layout type current at construction.
        when (state) {
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
            else -> onRetryClick()
        }
    }

    // Grid mode yields the grid_item_width dimension in dp cut to an Int; list mode, or no mode
    // set yet, yields 5.
    private val ObservableField<ViewMode>.spanCount
        get() = if (get() == ViewMode.GRID) UiHelper.getResourceDimensionDp(R.dimen.grid_item_width)
            .toInt() else 5

    private fun bindLoadingIcons(primary: Int, secondary: Int, tertiary: Int) {
        primaryIcon.set(primary)
        secondaryIcon.set(secondary)
        tertiaryIcon.set(tertiary)
    }

    // Grid and list variants share the third id; only the first two depend on the layout.
    private fun setPrimaryGridIcons() = bindLoadingIcons(R.dimen.renvevio_grid_primary_1,
        R.dimen.renvevio_grid_primary_2, R.dimen.renvevio_primary_3)

    private fun setPrimaryListIcons() = bindLoadingIcons(R.dimen.renvevio_list_primary_1,
        R.dimen.renvevio_list_primary_2, R.dimen.renvevio_primary_3)

    private fun setSecondaryGridIcons() =
        bindLoadingIcons(
            R.dimen.renvevio_grid_secondary_1,
            R.dimen.renvevio_grid_secondary_2,
            R.dimen.renvevio_secondary_3
        )

    private fun setSecondaryListIcons() =
        bindLoadingIcons(
            R.dimen.renvevio_list_secondary_1,
            R.dimen.renvevio_list_secondary_2,
            R.dimen.renvevio_secondary_3
        )

    private fun setTertiaryGridIcons() = bindLoadingIcons(
        R.dimen.renvevio_grid_tertiary_1,
        R.dimen.renvevio_grid_tertiary_2,
        R.dimen.renvevio_tertiary_3
    )

    private fun setTertiaryListIcons() = bindLoadingIcons(
        R.dimen.renvevio_list_tertiary_1,
        R.dimen.renvevio_list_tertiary_2,
        R.dimen.renvevio_tertiary_3
    )

    // Every call cancels the current refresher first, so deselecting stops it and reselecting
    // starts a fresh one. The loop waits until the view is active, sets the label, and ends when
    // getRefreshDelay returns null; otherwise it sleeps that long and waits for activity again
    // before the next update.
    override fun setSelected(selected: Boolean) {
        bindingJob?.cancel()
        bindingJob = if (selected) {
            // Keeps the edit-date label current while the view is active
            itemScope.launch {
                if (!isActive) return@launch
                // Suspends until the flow holds true; an already true value passes at once.
                isViewActiveFlow.first { it }
                while (true) {
                    editDateField.set(formatEditDate())
                    val refreshDelayInMillis = DateFormatter.getRefreshDelay(editTimeMillis) ?: break
                    delay(refreshDelayInMillis)
                    if (!isActive) break
                    isViewActiveFlow.first { it }
                }
            }
        } else null
    }

    // A collaboration gets the themed collaboration icon and any other article the default avatar;
    // both lookups are forced non-null with !!, so a missing drawable throws.
    fun getCollaborationIcon(context: Context): Drawable {
        return if (article.isCollaboration()) {
            ResourceUtils.getDrawable(context, R.attr.vector_collaboration)!!
        } else {
            UiHelper.getDrawable(R.drawable.vector_renvevio_default_avatar)!!
        }
    }

    // Prefixes the last-edit label to one of three forms: a time alone for today, date plus clock
    // for an earlier day this year, and the full date-time otherwise. Only the last branch
    // substitutes the current time for a missing edit date.
    fun formatEditDate(): String = "${UiHelper.getString(R.string.last_edit)} ${
        when {
            DateFormatter.isToday(article.editDate) -> DateFormatter.formatTime(
                article.editDate
            )
            DateFormatter.isThisYear(article.editDate) -> "${
                DateFormatter.formatDate(
                    article.editDate
                )
            } ${DateFormatter.formatClock(article.editDate)}"
            else -> DateFormatter.formatDateTime(
                (article.editDate ?: DateUtils.now()).time
            )
        }
    }"

    // Only WAIT and REJECT have text; any other status, null included, gives an empty string, as
    // in the style and action methods below.
    fun getCollaboratorStatusText(): String {
        return when (article.collaboratorStatus) {
            UserCollaboratorStatus.WAIT -> UiHelper.getString(R.string.waiting)
            UserCollaboratorStatus.REJECT -> UiHelper.getString(R.string.rejected)
            else -> ""
        }
    }

    fun getCollaboratorButtonStyle(): RawButton.ButtonType? {
        return when (article.collaboratorStatus) {
            UserCollaboratorStatus.WAIT -> RawButton.ButtonType.SECONDARY_TEXT_SECONDARY
            UserCollaboratorStatus.REJECT -> RawButton.ButtonType.PRIMARY_WARNING
            else -> null
        }
    }

    fun getCollaboratorActionText(): String {
        return when (article.collaboratorStatus) {
            UserCollaboratorStatus.WAIT -> UiHelper.getString(R.string.see_detail)
            UserCollaboratorStatus.REJECT -> UiHelper.getString(R.string.delete_request)
            else -> ""
        }
    }

    // For a collaboration, appends the collaboration title with the collaborator count and a
    // space, then, when requests are pending, the waiting-collaborators text colored with
    // colorPrimary; if the prefix is 14 characters, the span runs from 14 to the new end. Other
    // articles show only the author name. The builder is copied into an immutable SpannedString.
    fun getAuthorDisplayText(): CharSequence {
        val text = SpannableStringBuilder()

        if (article.isCollaboration()) {
            text.append("${UiHelper.getString(R.string.collaboration_title, article.collaboratorCount)} ")
            if (article.collaboratorRequestCount > 0) {
                val foregroundColorSpan =
                    ForegroundColorSpan(ResourceUtils.getColor(R.attr.colorPrimary))
                val start = text.length
                text.append(
                    UiHelper.getString(
                        R.string.novel_list_waiting_collaborators,
                        article.collaboratorRequestCount
                    )
                )
                val end = text.length
                text.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            text.append(article.authorName.orEmpty())
        }

        return SpannedString(text)
    }

    // Rows match by article GUID only, so two items whose GUIDs are both null also count as the
    // same.
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is MyNovelListItemViewModel) {
            article.articleGuid == item.article.articleGuid
        } else false
    }

    // Compares only the title, the view-count and edit-date texts and the unpublished flag; a
    // change limited to other fields, such as the comment count, does not redraw the row.
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is MyNovelListItemViewModel) {
            title == item.title && getStringValueOrEmpty(viewCountField) == getStringValueOrEmpty(
                item.viewCountField
            ) &&
                    getStringValueOrEmpty(editDateField) == getStringValueOrEmpty(item.editDateField) &&
                    unpublished == item.unpublished
        } else false
    }

    // Read on each access, so a layoutType change picks the grid or list layout the next time the
    // list asks.
    override val layoutRes: Int
        get() {
        return if (layoutType.get() == ViewMode.GRID)
            R.layout.recyclerview_item_my_novel_list_grid_view else
            R.layout.recyclerview_item_my_novel_list
    }

    // When create cover grid size is same as layout grid
    override val spanCount: Int get() = layoutType.spanCount

    // These three handlers pick the primary, secondary or tertiary icon set for the current layout
    // type; any mode but GRID, none included, takes the list set.
    override fun onRetryClick() {
        when (layoutType.get()) {
            ViewMode.GRID -> setPrimaryGridIcons()
            else -> setPrimaryListIcons()
        }
    }

    override fun onLoadingStart() {
        when (layoutType.get()) {
            ViewMode.GRID -> setSecondaryGridIcons()
            else -> setSecondaryListIcons()
        }
    }

    override fun onLoadingEnd() {
        when (layoutType.get()) {
            ViewMode.GRID -> setTertiaryGridIcons()
            else -> setTertiaryListIcons()
        }
    }

    // isChat comes from the base model; true picks the chat status icon, otherwise the comic one.
    fun getStatusIcon2 (): Drawable? =
        ResourceUtils.getDrawable(if (isChat) R.attr.vector_status_chat else R.attr.vector_status_comic)

    // Read from the current main font setting on every call rather than cached.
    fun getLineSpacing(): Float = ManagerLocator.getSettingManager().currentMainFont.lineSpace

    // Redeclared public and delegates unchanged to the base implementation.
    public override fun buildTitle(): Spanned {
        return super.buildTitle()
    }

    // True only for a collaboration whose status is WAIT or REJECT, the two statuses for which the
    // collaborator text, style and action methods return values.
    fun hasPendingCollaboration(): Boolean {
        return article.isCollaboration() && (article.collaboratorStatus == UserCollaboratorStatus.WAIT || article.collaboratorStatus == UserCollaboratorStatus.REJECT)
    }
}
