package com.dorvoza.readawrite.ui.myreading.offline

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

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

    /** The list row that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The system's back key, to the window on top (here the chapter sheet). */
    private fun back() {
        val top = Screen.windows().last()
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Screen.waitFor("the sheet closed") { Screen.windows().none { it === top } }
    }

    private fun serverChaptersUsed(): Int? = TestWebService.call {
        OfflineQuotaManager.getInstance().refreshFromServer(true)
        OfflineQuotaManager.getInstance().quotaFlow.value?.chaptersUsed
    }

    @Test
    fun listsTheKeptArticlesAndDeletesAChapterAndAnArticle() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader6@example.com", "reader6-pass") }.isSuccess)
        assertTrue(TestWebService.call { OfflineDeviceManager.getInstance().registerCurrentDevice() } is OfflineDeviceManager.OperationResult.Success)
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use {
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.indicator_section_offline))
            Screen.see("The Lantern Keeper")

            // A chapter of an article goes.
            Screen.tap("Salt and Starlight", part = true)
            Screen.see("The oven", part = true)
            val tide = Screen.see("The tide", part = true)
            Screen.tap(R.id.iv_chapter_kebab, rowOf(tide))
            Screen.tap(context.getString(R.string.offline_action_delete))
            Screen.tap(context.getString(R.string.ok))
            Screen.waitFor("the chapter gone") { Screen.texts().none { it.contains("The tide") } }
            Screen.see("The oven", part = true)
            assertEquals(3, serverChaptersUsed())
            back()

            // An article goes with its chapters.
            Screen.tap(R.id.kebabIcon, rowOf(Screen.find("The Lantern Keeper")))
            Screen.tap(context.getString(R.string.offline_action_delete))
            Screen.tap(context.getString(R.string.ok))
            Screen.waitFor("the article gone") { "The Lantern Keeper" !in Screen.texts() }
            Screen.see("Salt and Starlight")
            assertEquals(1, serverChaptersUsed())
        }
    }
}
