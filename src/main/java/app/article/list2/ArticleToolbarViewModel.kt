/*
 * Drives a collapsing article toolbar through data-binding fields and flows. Shelf state flows
 * pick the icon, label and colour, and the article flow feeds the chapter description. onScroll
 * turns extent and offset into scale values and visibility flags. applyExpanded swaps the icons,
 * counter colour and visible flag only when the state flips between expanded and collapsed. All
 * drawables and colours are read from theme attributes at construction, and the fields start in
 * their expanded values.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import app.utils.mapState
import com.dorvoza.readawrite.business.articles.model.Article
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ArticleToolbarViewModel(
    private val coroutineScope: CoroutineScope,
    articleFlow: StateFlow<Article>,
    val isInShelfStateFlow: StateFlow<Boolean>,
) {
    companion object {
        private fun ArticleToolbarViewModel.buildLabel(value: Boolean): String {
            return if (value) {
                UiHelper.getString(R.string.action_bar_title_shelf_on)
            } else {
                UiHelper.getString(R.string.action_bar_title_shelf_off)
            }
        }

        /**
         * Gives chapter text when value is true or the article is single-chapter or has chapters,
         * else empty; with 0 chapters, not single-chapter, the seed (value false) is empty while
         * each mapped update (value true) gives "0" plus the chapter word.
         */
        private fun ArticleToolbarViewModel.buildChapterText(value: Boolean, article: Article): String {
            return if (value || article.run { isSingleChapter() || chapterCount > 0 }) {
                if (article.isSingleChapter()) {
                    UiHelper.getString(R.string.article_study_single_chapter_story)
                } else {
                    "${article.chapterCount} ${UiHelper.getString(R.string.chapter)}"
                }
            } else {
                ""
            }
        }

        private fun ArticleToolbarViewModel.pickIcon(existIn: Boolean): Drawable? {
            return when (existIn) {
                true -> activeIcon
                else -> inactiveIcon
            }
        }

        private fun ArticleToolbarViewModel.pickLabel(existIn: Boolean): String {
            return buildLabel(value = existIn)
        }

        private fun ArticleToolbarViewModel.pickColor(existIn: Boolean): Int {
            return when (existIn) {
                true -> colorOn
                else -> colorOff
            }
        }

    }

    private val activeIcon = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_addedmybook_on)
    private val inactiveIcon = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_addedmybook_off)
    private val deactiveIcon = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_addedmybook_off_50)
    private val deactiveIconAction = UiHelper.getDrawable(R.drawable.ic_toolbar_active)
    private val labelIconOff = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_archieve_label_off)
    private val labelIconOn = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_archieve_label_on)
    private val inactiveFooter = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_study_off)
    private val activeFooter = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_study_on)
    private val inactiveBottomIcon = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_study_archieve_off)
    private val activeBottomIcon = ResourceUtils.getAttrDrawable(R.attr.icontheme_ic_study_archieve_on)
    private val counterColorExpanded = ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.primary_coin)
    private val counterColorCollapsed = ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.suggest_item_tint)

    /**
     * Last state applied by applyExpanded; starts true to match the expanded initial values of the
     * fields below.
     */
    private var expanded = true

    val iconFlow = isInShelfStateFlow.mapState { existIn ->
        pickIcon(existIn = existIn)
    }

    val primaryIcon: ObservableField<Drawable> = ObservableField(labelIconOn)

    val footerIcon = ObservableField(activeFooter)

    val bottomIcon: ObservableField<Drawable> = ObservableField(activeBottomIcon)

    /**
     * Exposed as inactiveIcon_; shows deactiveIconAction while expanded and deactiveIcon while
     * collapsed.
     */
    private val deactiveIcon_ = ObservableField(deactiveIconAction)
    val inactiveIcon_ = deactiveIcon_

    private val isVisible = ObservableBoolean(true)
    val panelVisible: ObservableBoolean = isVisible

    /**
     * Exposed as visible; true only while collapsed.
     */
    private val isEnabled = ObservableBoolean(false)
    val visible: ObservableBoolean = isEnabled

    private val colorOff = ResourceUtils.getAttrColor(R.attr.theme_color_toolbar_text_normal)
    private val colorOn = ResourceUtils.getAttrColor(R.attr.color500565)
    val colorFlow = isInShelfStateFlow.mapState {
        pickColor(existIn = it)
    }

    val labelFlow = isInShelfStateFlow.mapState {
        pickLabel(existIn = it)
    }

    val isSwipeable = ObservableBoolean(false)
    /** The tab mode the detail page sets (13 single chapter, 3 chapters, 0 reset), its published state and whether comments are allowed. */
    val mode = ObservableInt(0)
    val status = ObservableBoolean(false)
    val isAllowComment = ObservableBoolean(true)
    val isBusy = ObservableBoolean(false)

    fun setBusy(flag: Boolean) {
        isBusy.set(flag)
    }

    val counter = ObservableField(counterColorExpanded)

    /**
     * The seed uses value false on the current article; later articles pass through buffer(1) and
     * map with value true, and the upstream stays collected for 5 seconds after the last
     * subscriber leaves.
     */
    val descriptionFlow: StateFlow<String> = articleFlow.buffer(1)
        .map { buildChapterText(value = true, article = it) }
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000L),
            buildChapterText(value = false, article = articleFlow.value)
        )

    val isTextEnabled = ObservableBoolean(true)

    val titleScale = ObservableFloat(1f)
    val iconScale = ObservableFloat(1f)

    private val scrollOffset = ObservableInt(0)
    val counterVisible = scrollOffset

    private val isShown = ObservableBoolean(true)
    val shown: ObservableBoolean = isShown

    fun onScroll(
        extent: Float,
        offset: Int,
        range: Int,
        offset1: Float,
    ) {
        // With both extent and offset at zero the call leaves every field unchanged.
        if (extent == 0f && offset == 0) return
        val _extent = extent + offset
        // threshold at 60% of the extent
        val diff = extent * 60 / 100
        // Shown at rest or while offset plus range stays above zero.
        isShown.set(offset == 0 || offset + range > 0)
        when {
            // Expanded
            _extent > diff -> {
                isTextEnabled.set(true)

                applyExpanded(value = true)

                // Scale runs from 0 at the threshold up to 1 when fully open: extent 200 and
                // offset -20 give an effective 180, threshold 120 and scale 60/80 = 0.75.
                val color = 1f * ((_extent - diff) * 1 / (extent - diff))
                iconScale.set(color)
                titleScale.set(color)
                isVisible.set(true)
            }
            else -> {

                // The collapsed branch measures against twice the action bar height; titleScale is
                // not set here, so it keeps its last expanded value.
                val diffPixel = UiHelper.getActionBarHeight()
                isTextEnabled.set(false)

                // collapsed
                applyExpanded(value = false)


                // With action bar height 50, extent 200 and offset -150, the effective 50 gives 1
                // - (50 - 100)/120, about 1.42.
                val scale = 1f - (_extent - 2 * diffPixel) * 1f / (diff)
                iconScale.set(scale)

                when {
                    // The panel hides once the effective extent reaches zero or less.
                    _extent <= 0f -> isVisible.set(false)
                    else -> isVisible.set(true)
                }
            }
        }
    }

    private fun applyExpanded(value: Boolean) {
        // Returning on an unchanged state keeps repeated scroll calls from resetting every field.
        if (expanded == value) return
        expanded = value

        when {
            expanded -> {
                isEnabled.set(false)
                deactiveIcon_.set(deactiveIconAction)
                primaryIcon.set(labelIconOn)
                footerIcon.set(activeFooter)
                bottomIcon.set(activeBottomIcon)
                counter.set(counterColorExpanded)
            }
            else -> {
                isEnabled.set(true)
                deactiveIcon_.set(deactiveIcon)
                primaryIcon.set(labelIconOff)
                footerIcon.set(inactiveFooter)
                bottomIcon.set(inactiveBottomIcon)
                counter.set(counterColorCollapsed)
            }
        }
    }

}
