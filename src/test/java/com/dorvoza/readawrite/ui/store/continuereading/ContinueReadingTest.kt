package com.dorvoza.readawrite.ui.store.continuereading

import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C8: signed in, after reading a chapter of two articles (kept and sent as the reader keeps it), from
 * the launcher the store's continue-reading title opens both started articles; tapping one opens the
 * reader at that chapter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ContinueReadingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theStartedArticleOpensTheReaderAtItsChapter() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        val history = ManagerLocator.getMyHistoryManager()
        history.saveRecentReading("art-novel-2", "ch-novel-2-1", 0, false, ArticleSpecies.FICTION)
        Screen.waitFor("the first reading to be kept") { TestWebService.call { history.getRecentReading("art-novel-2", "ch-novel-2-1") } != null }
        history.saveRecentReading("art-novel-1", "ch-novel-1-1", 0, false, ArticleSpecies.FICTION)
        Screen.waitFor("the reading to be kept") { TestWebService.call { history.getRecentReading("art-novel-1", "ch-novel-1-1") } != null }
        Screen.waitFor("the reading to be sent") { !TestWebService.call { history.hasPendingSync() } }
        Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("Continue reading")
            Screen.follow(main.get(), ContinueReadingActivity::class.java).use { controller ->
                // Both started articles are listed, not only the last one.
                Screen.see("Nine Doors on Quill Street", controller.get().window.decorView)
                Screen.tap("The Lantern Keeper", controller.get().window.decorView)
                Screen.follow(controller.get(), NewChapterReaderActivity::class.java).use { reader ->
                    Screen.see("Chapter 1 The light", reader.get().window.decorView)
                }
            }
        }
    }
}
