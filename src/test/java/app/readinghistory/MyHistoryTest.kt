package app.readinghistory

import android.view.View
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * L5: after two chapters of two articles were read, My reading's history lists both articles,
 * the one read last first; a tap opens the article; picking one and deleting it, once confirmed,
 * takes it off the list and off the history that the web service keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    @Test
    fun historyListsWhatWasReadNewestFirstOpensAndDeletesOne() {
        val history = ManagerLocator.getMyHistoryManager()
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            history.saveRecentReading("art-novel-1", "ch-novel-1-2", 0, false, ArticleSpecies.FICTION)
            Thread.sleep(300)
            history.saveRecentReading("art-novel-2", "ch-novel-2-1", 0, false, ArticleSpecies.FICTION)
            Thread.sleep(300)
            history.syncAll()
        }
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.tab_title_history))
            val newest = Screen.see("Nine Doors on Quill Street")
            assertTrue(top(newest) < top(Screen.see("The Lantern Keeper")))
            Screen.tap("Nine Doors on Quill Street")
            Screen.follow(controller.get(), ArticleDetailActivity::class.java).close()

            // Manage mode: a tapped card is picked, the delete button deletes it once confirmed.
            Screen.tap(context.getString(R.string.my_history_manage_mode))
            Screen.tap("The Lantern Keeper")
            Screen.tap(context.getString(R.string.article_title_selected_fmt, 1))
            Screen.tap(context.getString(R.string.all_favorite_check_dialog_ok_button))
            Screen.waitFor("the deleted card gone") { "The Lantern Keeper" !in Screen.texts() }
            Screen.see("Nine Doors on Quill Street")
        }
        // A new start loads the history from the web service again: the deleted article stays gone.
        Screen.launch().use {
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.tab_title_history))
            Screen.see("Nine Doors on Quill Street")
            assertFalse("The Lantern Keeper" in Screen.texts())
        }
    }
}
