/*
 * Walks the reading path through the app's own managers with no UI: reads the store home page,
 * counts and pages one article's chapters, signs a reader in, shelves the article, loads a free
 * chapter through a chapter session and checks that a paid chapter is refused. All steps run in
 * one TestWebService.call block against the test web service started once per class. The order
 * matters: the shelf steps follow the sign-in, and the session is pointed at a guid taken from the
 * chapter list.
 */
package localwebservice

import app.api.TestWebService
import app.article.species.SpeciesCategory
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.ChapterSessionRepository
import com.dorvoza.readawrite.services.ChangeChapterMode
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading path through the app's own managers, against the web service replacement. */
@RunWith(RobolectricTestRunner::class)
class ReadingPathTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun storeArticleChaptersLogInShelfAndPaidChapter() = TestWebService.call {
        val articles = ManagerLocator.getArticleManager()

        // Each ORIGINAL home page item carries an optional article list; the lists are flattened
        // and wrapped in Article to find art-novel-1, which is shelved later.
        val home = ManagerLocator.getArticleStoreManager().getHomeTopPageItems(PageType.ORIGINAL, true)
        val article = home.successOrNull()!!.items.flatMap { it.article_list.orEmpty() }.map { Article(it) }
            .first { it.articleGuid == "art-novel-1" }
        // The seed holds four chapters for this article, so the page of 20 below returns all of
        // them in order.
        assertEquals(4, articles.getChapterCount("art-novel-1").successOrNull())
        // successOrNull()!! fails the test with a NullPointerException if the load fails; second
        // in the pair is the chapter list.
        val chapters = articles.loadChapterPage(false, "art-novel-1", "art-novel-1", 0, 20, null, 0, false, null)
            .successOrNull()!!.second
        assertEquals(listOf("ch-novel-1-1", "ch-novel-1-2", "ch-novel-1-3", "ch-novel-1-4"), chapters.map { it.getChapterGuid() })

        val users = ManagerLocator.getUserManager()
        // The reader is signed in before shelving, and the email read back confirms which account
        // the session holds.
        assertTrue(users.loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        assertEquals("reader1@example.com", users.getEmailAddress())
        val shelf = ManagerLocator.getMyHistoryManager().getMyShelfManager()
        assertTrue(shelf.saveArticle(article).isSuccess)
        val shelved = shelf.loadShelf(ArticleSpecies.ALL, SpeciesCategory.Standard, 1, ShelfSortOrder.BY_ADD_TO_SHELF)
        assertEquals(listOf("art-novel-1"), shelved.successOrNull()!!.first.map { it.articleGuid })

        // Points a new chapter session at the first chapter; the content arrives later, so the
        // loop polls the state flow every 20 ms for up to 10 seconds.
        val session = ChapterSessionRepository.getInstance().createSession(1L, false, false)
        session.setChangeChapterMode(ChangeChapterMode.GoToGuid(chapters[0].getChapterGuid()))
        val deadline = System.currentTimeMillis() + 10_000
        while (session.contentStateFlow.value !is ChapterLoadState.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Once the loop ends, this cast fails the test unless the state is an OfflineSuccess,
        // including when it is a different Success subtype.
        val free = (session.contentStateFlow.value as ChapterLoadState.Success.OfflineSuccess).data
        assertTrue(free.data.content!!.startsWith("<p>Every night Mara climbed the hundred steps of the lantern tower.</p>"))
        // Chapter index 2 must fail with a UserContentFail that is flagged as not purchased.
        val paid = articles.loadChapterContent(chapters[2], false).failureOrNull()
        assertTrue((paid as IArticleManager.ContentFailure.UserContentFail).isChapterNotPurchased)
    }
}
