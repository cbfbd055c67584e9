package com.dorvoza.readawrite.ui.velsavel.offline

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.DialogButtonsBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.tree
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * L6: My reading → Offline lists the articles whose chapters the user keeps offline (here as the
 * web service counts them for this device) and, per article, its chapters; a chapter and then an
 * article are deleted, on the list and on the web service replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OfflineTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Runs a manager's call off the main thread while the main looper delivers its answers. */
    private fun <T> call(block: suspend () -> T): T {
        val job = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { block() }
        AccountSteps.idleUntil("the call") { job.isCompleted }
        return runBlocking { job.await() }
    }

    private fun View.clickableOf(text: String): View {
        var view: View = tree(this).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as View
        return view
    }

    private fun shownTexts(root: View) = tree(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    private fun rowWith(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { row -> shownTexts(row).any { it.contains(text) } }

    private fun serverChaptersUsed(): Int? = call {
        OfflineQuotaManager.getInstance().refreshFromServer(true)
        OfflineQuotaManager.getInstance().quotaFlow.value?.chaptersUsed
    }

    /** Taps the choice with that text in the sheet on screen, then confirms the dialog it opens. */
    private fun chooseAndConfirm(sheet: Fragment, choice: String) {
        idleUntil("the action sheet") { sheet.childFragmentManager.fragments.any { it.isResumed } }
        sheet.childFragmentManager.fragments.last().requireView().clickableOf(choice).performClick()
        idleUntil("the confirm dialog") { ShadowDialog.getShownDialogs().any { it.isShowing } }
        tree(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<DialogButtonsBinding>().first().secondButton.performClick()
    }

    @Test
    fun listsTheKeptArticlesAndDeletesAChapterAndAnArticle() {
        assertTrue(call { ManagerLocator.getUserManager().loginByEmail("reader6@example.com", "reader6-pass") }.isSuccess)
        assertTrue(call { OfflineDeviceManager.getInstance().registerCurrentDevice() } is OfflineDeviceManager.OperationResult.Success)
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            AccountSteps.idle()
            activity.window.decorView.clickableOf(activity.getString(R.string.indicator_section_offline)).performClick()
            idleUntil("the offline tab") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is OfflineTabFragment && it.isResumed } }
            val tab = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is OfflineTabFragment } as OfflineTabFragment
            val list = tab.requireView().findViewById<RecyclerView>(R.id.offlineList)
            idleUntil("the kept articles") { shownTexts(list).any { it.contains("Salt and Starlight") } && shownTexts(list).any { it.contains("The Lantern Keeper") } }

            // A chapter of an article goes.
            rowWith(list, "Salt and Starlight").performClick()
            idleUntil("the chapter sheet") { tab.childFragmentManager.findFragmentByTag("offline_chapter_list")?.isResumed == true }
            val sheet = tab.childFragmentManager.findFragmentByTag("offline_chapter_list")!!
            val chapters = tree(sheet.requireView()).filterIsInstance<RecyclerView>().first()
            idleUntil("the article's chapters") { shownTexts(chapters).any { it.contains("The oven") } && shownTexts(chapters).any { it.contains("The tide") } }
            rowWith(chapters, "The tide").findViewById<View>(R.id.iv_chapter_kebab).performClick()
            chooseAndConfirm(sheet, activity.getString(R.string.offline_action_delete))
            idleUntil("the chapter gone") { shownTexts(chapters).none { it.contains("The tide") } }
            assertTrue(shownTexts(chapters).any { it.contains("The oven") })
            assertEquals(3, serverChaptersUsed())
            (sheet as OfflineChapterListBottomSheet).dismiss()
            AccountSteps.idle()

            // An article goes with its chapters.
            rowWith(list, "The Lantern Keeper").findViewById<View>(R.id.kebabIcon).performClick()
            chooseAndConfirm(tab, activity.getString(R.string.offline_action_delete))
            idleUntil("the article gone") { shownTexts(list).none { it.contains("The Lantern Keeper") } }
            assertTrue(shownTexts(list).any { it.contains("Salt and Starlight") })
            assertEquals(1, serverChaptersUsed())
        }
    }
}
