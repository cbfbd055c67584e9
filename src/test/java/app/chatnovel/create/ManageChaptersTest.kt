/*
 * Tests a writer's chapter actions on a novel's overview under Robolectric: setting a coin price,
 * unpublishing and restoring a chapter, and scheduling a release. Each test signs in, opens the
 * writing tab and the overview through WritingSteps, finds chapter rows with chapterRow and taps
 * ids within them. It then checks the result on a newly opened overview or by asking the web
 * service. The private helpers reach the same screens directly: openOverview by launching and
 * clicking through the app, rowView by reading data-binding fields, and menu, pick and dialogClick
 * by working popups and dialogs through Robolectric's shadows.
 */
package app.chatnovel.create

import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.NovelDetailBinding4
import app.binding.NovelSummaryManageBinding
import app.login.AccountSteps
import app.writing.WritingMainFragment
import app.binding.ScheduleDialogBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.mynovel.MyNovelFragment
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.junit.Assert.assertFalse
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps

/** W9: the writer manages a novel's chapters from its overview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ManageChaptersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Read once before any test; the value is discarded.
            TestWebService.service
        }
    }

    /**
     * Opens the writer's overview of The Lantern Keeper by hand and runs check with the overview
     * activity, its CreateNovelSummaryInfoFragment and the chapter list, while both activities are
     * still open.
     */
    private fun openOverview(check: (CreateNovelSummaryInfoActivity, CreateNovelSummaryInfoFragment, RecyclerView) -> Unit) {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            // Each idle comes between a step and the lookup that needs that step's result.
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            // single throws unless exactly one WritingMainFragment is attached.
            val writing = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is MyNovelFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper" } }
            // Only attached children are searched, so the row must be laid out; first throws if no
            // row shows the title.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.trim() == "The Lantern Keeper" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            // Robolectric records the started intent without starting the activity, so the
            // overview is built from that intent here.
            val next = shadowOf(activity).nextStartedActivity
            Robolectric.buildActivity(CreateNovelSummaryInfoActivity::class.java, next).setup().use { overview ->
                val host = overview.get()
                val fragment = host.supportFragmentManager.fragments.single { it is CreateNovelSummaryInfoFragment } as CreateNovelSummaryInfoFragment
                val chapters = AccountSteps.tree(fragment.requireView()).filterIsInstance<RecyclerView>().first()
                // Waits until the chapter list shows its first chapter before running check.
                AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Chapter 1 The light") } }
                check(host, fragment, chapters)
            }
        }
    }

    /** A view of a chapter row that the row's binding holds without an id. */
    private fun rowView(chapters: RecyclerView, title: String, name: String): View {
        // Takes the first attached row whose texts contain title; first throws
        // NoSuchElementException if none does.
        val row = (0 until chapters.childCount).map { chapters.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.contains(title) } }
        val binding = DataBindingUtil.getBinding<NovelSummaryManageBinding>(row)!!
        // name must match a field declared on NovelSummaryManageBinding, or getDeclaredField
        // throws.
        return NovelSummaryManageBinding::class.java.getDeclaredField(name).apply { isAccessible = true }.get(binding) as View
    }

    private fun rowTexts(chapters: RecyclerView, title: String) =
        AccountSteps.texts((0 until chapters.childCount).map { chapters.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.contains(title) } })

    private fun menu(anchor: View): List<android.view.MenuItem> {
        // Clicking the anchor shows its popup; ShadowPopupMenu then gives the last one shown, and
        // hidden items are dropped.
        anchor.performClick()
        AccountSteps.idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        return (0 until popup.menu.size()).map { popup.menu.getItem(it) }.filter { it.isVisible }
    }

    private fun pick(item: android.view.MenuItem) {
        // Calls the popup's click listener with item directly, as a tap on it would.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(item)
        AccountSteps.idle()
    }

    /** Clicks the view [id] of the dialog shown last. */
    private fun dialogClick(id: Int) {
        // findViewById gives null if the latest dialog has no view with this id, and the click
        // then throws.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(id).performClick()
        AccountSteps.idle()
    }

    /** The row of the overview's chapter list that shows [title]. */
    private fun chapterRow(title: String) = WritingSteps.rowOf(Screen.find(title, part = true))

    /**
     * W9: a chapter's coin price is set from its row's second menu (the price sheet's field and
     * confirm button) and the reopened overview shows it.
     */
    @Test
    fun aChapterPriceIsSetAndShown() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    // row9 within the captain's row opens the menu that holds Price.
                    Screen.tap(R.id.row9, chapterRow("The captain"))
                    Screen.tap("Price")
                    Screen.type(WritingSteps.field(), "12")
                    // row4 in the overview's window confirms the typed price.
                    Screen.tap(R.id.row4, WritingSteps.window(overview.get()))
                }
            }
            // Checking on a newly opened overview means the 12 is not read off the screen where it
            // was typed.
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use {
                Screen.see("12", chapterRow("The captain"))
            }
        }
    }

    /**
     * W9: a published chapter is unpublished from its row's menu (the unpublish dialog's first
     * choice), then published again from the same menu's Restore (with no draft kept on this
     * device) and the change dialog's confirm button; its menu then offers to unpublish it again.
     */
    @Test
    fun anUnpublishedChapterIsPublishedAgain() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    // Keeps the row's texts from before the change, so a change to the row can be
                    // detected below.
                    val before = Screen.texts(chapterRow("Chapter 1 The light"))
                    Screen.tap(R.id.row14, chapterRow("Chapter 1 The light"))
                    Screen.tap("Unpublish")
                    Screen.tap(R.id.row4, WritingSteps.window(overview.get()))
                    // Waits until only two windows are left, meaning the dialog has closed.
                    Screen.waitFor("the dialog to close") { Screen.windows().size == 2 }
                    // the row's menu offers Restore once the row shows the chapter unpublished
                    Screen.waitFor("the row to show it unpublished") { Screen.texts(chapterRow("Chapter 1 The light")) != before }
                    Screen.tap(R.id.row14, chapterRow("Chapter 1 The light"))
                    Screen.tap("Restore")
                    // The same row4 confirm serves the change dialog that Restore opens.
                    Screen.tap(R.id.row4, WritingSteps.window(overview.get()))
                    Screen.waitFor("the dialog to close") { Screen.windows().size == 2 }
                }
            }
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use {
                WritingSteps.explain {
                    Screen.tap(R.id.row14, chapterRow("Chapter 1 The light"))
                    // The reopened menu offering Unpublish shows that the chapter is published
                    // again.
                    Screen.see("Unpublish")
                }
            }
        }
    }

    /** W9: a chapter's release is scheduled from its row's menu (the timer's date selector, confirmed); the replacement keeps the date. */
    @Test
    fun aChapterReleaseIsScheduled() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        // Reads ch-novel-1-3's chapter data straight from the web service, so each call sees the
        // current state.
        fun chapter() = SettingsSteps.serviceAnswer("publisherGetChapterInfo", mapOf("chapter_guid" to "ch-novel-1-3")).getAsJsonObject("data")
        // The chapter starts with no release_datetime, so its appearing below comes from this
        // test.
        assertFalse(chapter().has("release_datetime"))
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    val before = Screen.texts(chapterRow("Chapter 3 The captain"))
                    Screen.tap(R.id.row14, chapterRow("Chapter 3 The captain"))
                    Screen.tap("Schedule")
                    Screen.tap("Confirm")
                    // Waits first for the service to hold a release date, then for the row's texts
                    // to differ from before.
                    Screen.waitFor("the release date kept") { chapter().has("release_datetime") }
                    Screen.waitFor("the row to show its release date") { Screen.texts(chapterRow("Chapter 3 The captain")) != before }
                }
            }
        }
    }
}
