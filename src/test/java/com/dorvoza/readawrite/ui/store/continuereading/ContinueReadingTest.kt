package com.dorvoza.readawrite.ui.store.continuereading

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * C8: signed in, after reading a chapter, the store's continue-reading title opens the started
 * articles; tapping one opens the reader at that chapter.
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
        val context = RuntimeEnvironment.getApplication()
        val reading = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, reading).setup().use { reader ->
            waitFor { "Chapter 1 The light" in reader.get().window.decorView.shownTexts() }
        }
        TestWebService.call { ManagerLocator.getMyHistoryManager().syncAll() }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            val list = page.tree().filterIsInstance<RecyclerView>().first()
            fun titleView() = page.tree().firstOrNull { it is TextView && it.isShown && it.text.toString() == "Continue reading" }
            waitFor { "Fiction" in page.shownTexts() }
            waitFor { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); titleView() != null }
            titleView()!!.performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(ContinueReadingActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(ContinueReadingActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                waitFor { "The Lantern Keeper" in root.shownTexts().map { it.trim() } }
                val card = root.tree().first { it is TextView && it.isShown && it.text.toString().trim() == "The Lantern Keeper" }
                assertTrue(root.shownTexts().toString(), card.isShown)
                var clickable = card
                while (!clickable.hasOnClickListeners()) clickable = clickable.parent as android.view.View
                clickable.performClick()
                waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
                val opened = shadowOf(controller.get()).nextStartedActivity
                assertEquals(NewChapterReaderActivity::class.java.name, opened.component!!.className)
                assertEquals("ch-novel-1-1", opened.getStringExtra("chapterGuid"))
            }
        }
    }
}
