package com.dorvoza.readawrite.ui.reader

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.ToolbarBinding
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.continuereading.ContinueReadingActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The way a signed-in reader comes back to a story from the launcher: Store → "Continue reading" →
 * the story's card → the reader on the chapter last read (chapter 1 of The Lantern Keeper, kept and
 * sent by the history manager as the reader keeps it).
 */
object ReaderRoute {
    fun <T> readTheLanternKeeper(email: String, password: String, block: (NewChapterReaderActivity) -> T): T {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail(email, password) }.isSuccess)
        val history = ManagerLocator.getMyHistoryManager()
        history.saveRecentReading("art-novel-1", "ch-novel-1-1", 0, false, ArticleSpecies.FICTION)
        Screen.waitFor("the reading to be kept") { TestWebService.call { history.getRecentReading("art-novel-1", "ch-novel-1-1") } != null }
        Screen.waitFor("the reading to be sent") { TestWebService.call { history.syncAll(); !history.hasPendingSync() } }
        return Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("Continue reading")
            Screen.follow(main.get(), ContinueReadingActivity::class.java).use { list ->
                Screen.tap("The Lantern Keeper", list.get().window.decorView)
                Screen.follow(list.get(), NewChapterReaderActivity::class.java).use { reader ->
                    Screen.see("Chapter 1 The light", reader.get().window.decorView)
                    // The chapter's text handed to the reader's page (a web view: Robolectric draws no page, so it has no height of its own).
                    Screen.waitFor("the chapter's text") { reader.get().window.decorView.tree().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Every night Mara climbed") == true } }
                    block(reader.get())
                }
            }
        }
    }

    /** A reader's way from the launcher, signed in or not: the store's card of The Lantern Keeper → its article page → the row of [chapter] → the reader. */
    fun <T> readFromTheStoreCard(chapter: String, block: (NewChapterReaderActivity) -> T): T =
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.tap(chapter, detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    Screen.see(chapter, reader.get().window.decorView)
                    block(reader.get())
                }
            }
        }

    /** The reader's top bar (its buttons carry pictures only: the test finds them through the bar's binding and taps them through the step). */
    fun topBar(reader: NewChapterReaderActivity): ToolbarBinding =
        reader.window.decorView.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<ToolbarBinding>().first()
}
