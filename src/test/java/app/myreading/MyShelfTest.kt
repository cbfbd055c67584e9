/*
 * Signs reader1 in and shelves two articles through the managers, then drives the My reading tab:
 * both titles are seen, and the second row's more menu deletes it once the dialog's confirm is
 * tapped. Only that row may leave the list. The shelf is then loaded again from the web service,
 * and the check is that art-novel-2 is gone while art-novel-1 stays.
 */
package app.myreading

import app.api.TestWebService
import app.article.species.SpeciesCategory
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * L1: the signed-in reader's shelf under My reading lists the articles shelved, and the more
 * menu's delete, once confirmed, takes one off the shelf on the web service and off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyShelfTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * Loads the first page of the shelf for all species in the standard category, in order of
     * shelving, and keeps each entry's article guid; a failed load throws at the !!.
     */
    private fun shelvedGuids(): List<String?> = TestWebService.call {
        ManagerLocator.getMyHistoryManager().getMyShelfManager()
            .loadShelf(ArticleSpecies.ALL, SpeciesCategory.Standard, 1, ShelfSortOrder.BY_ADD_TO_SHELF)
            .successOrNull()!!.first.map { it.articleGuid }
    }

    @Test
    fun shelfListsTheShelvedArticlesAndDeletesOne() {
        // Signing in and shelving run before launch, so the tab shows the shelf as soon as it
        // opens.
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            assertTrue(ManagerLocator.getMyHistoryManager().getMyShelfManager()
                .saveArticles(listOf(Article("art-novel-1"), Article("art-novel-2"))).isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use {
            Screen.tap(R.id.navigation_my_reading)
            Screen.see("The Lantern Keeper")
            val row = Screen.see("Nine Doors on Quill Street")
            // The more button is looked up only within this row's parent, so the tap opens this
            // article's menu and not the other row's.
            Screen.tap(context.getString(R.string.more), row.parent as android.view.View)
            Screen.tap(context.getString(R.string.delete))
            Screen.tap(context.getString(R.string.delete_dialog_positive))
            // The list changes after the delete, so the test waits for the title to leave the
            // screen's texts rather than checking at once.
            Screen.waitFor("the deleted row gone") { "Nine Doors on Quill Street" !in Screen.texts() }
            Screen.see("The Lantern Keeper")
        }
        val shelved = shelvedGuids()
        assertFalse(shelved.contains("art-novel-2"))
        assertEquals(true, shelved.contains("art-novel-1"))
    }
}
