/*
 * Bookmarks two chapters through the app's bookmark gateway, deletes one from My reading's
 * bookmarks tab in edit mode, and checks both the screen and the web service. Each gateway call
 * reports through a callback that fills a local list, and Screen.waitFor polls that list, so the
 * test goes on only after the callback has run. The callbacks ignore failures, which therefore
 * show up as a wait that never ends.
 */
package app.bookmark

import app.api.TestWebService
import app.article.util.ArticleSpeciesCallback
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * L2: chapters bookmarked through the app's bookmark manager show under My reading's bookmarks tab;
 * Edit, a tapped row, the edit bar's delete and its confirmation take that bookmark off the list and
 * off the web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyBookmarkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Read once before any test; the value is discarded.
            TestWebService.service
        }
    }

    @Test
    fun bookmarksTabListsTheBookmarkedChapters() {
        TestWebService.call {
            // Signing in must succeed before any gateway call below is made.
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        }
        val added = mutableListOf<String>()
        val bookmarks = ManagerLocator.getMyHistoryManager().getArticleSpeciesGateway()
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use {
            for (chapter in listOf("ch-novel-1-2", "ch-novel-2-1")) {
                // Each chapter is added and awaited before the next is started, so the two calls
                // never overlap.
                bookmarks.loadDetail(chapter, object : ResultCallback<Any?> {
                    override fun onSuccess(data: Any?) { added += chapter }
                    override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {}
                })
                Screen.waitFor("the bookmark of $chapter") { chapter in added }
            }
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.label_series))
            Screen.see("Nine Doors on Quill Street")
            Screen.see("Chapter 2 The reef")
            Screen.tap(context.getString(R.string.common_edit))
            Screen.tap("Door one")
            // The delete label is the my_bookmark_chapter string formatted with 1, matching the
            // one row tapped.
            Screen.tap(context.getString(R.string.my_bookmark_chapter, 1))
            Screen.tap(context.getString(R.string.delete_dialog_positive))
            // Screen texts are trimmed first, since a label may carry surrounding whitespace.
            Screen.waitFor("the deleted bookmark gone") { "Door one" !in Screen.texts().map { it.trim() } }
            // A delete that succeeds tells of no failure.
            assertNotEquals(context.getString(R.string.unauthorized_exception), ShadowToast.getTextOfLatestToast())
            Screen.see("Chapter 2 The reef")
        }
        val left = mutableListOf<String>()
        // After the screen closes, the service's list for ArticleSpecies.ALL, with 1 as the second
        // argument, is fetched; with two chapters bookmarked and one deleted it must hold only
        // ch-novel-1-2.
        bookmarks.setSpecies(ArticleSpecies.ALL, 1, object : ArticleSpeciesCallback {
            override fun onSuccess(totalCount: Int, chapterList: List<BookmarkChapterData>) { chapterList.mapTo(left) { it.chapterGuid } }
            override fun onFailure(code: Int, failureDescription: String, e: Throwable) {}
        })
        // Waits for a non-empty list, so an empty answer times out rather than passing.
        Screen.waitFor("the bookmarks left") { left.isNotEmpty() }
        assertEquals(listOf("ch-novel-1-2"), left)
    }
}
