package app.feed

import android.util.TypedValue
import android.widget.TextView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.myreading.myfollow.editmyfollow.EditMyFollowActivity
import myfollow.PublisherInfo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * L3: after following a writer, My reading's follows tab lists that writer's articles; its header's
 * edit button opens EditMyFollowActivity, which lists the writer, and its unfollow (confirmed) ends
 * the follow on the web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MyFollowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun followsTabListsTheFollowedWritersArticles() {
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            assertTrue(ManagerLocator.getMyHistoryManager().myFollowManager.updateFollowState(PublisherInfo2("Writer One", 201, null), false).isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.tab_other_user_fav))
            // Writer One (publisher 201) writes these.
            Screen.see("The Lantern Keeper")
            Screen.see("The Other Harbour")
            Screen.tap(context.getString(R.string.edit_follows))
            Screen.follow(controller.get(), EditMyFollowActivity::class.java).use {
                Screen.tap(context.getString(R.string.common_publisher))
                Screen.tap("Lantern Press")
                // The unfollow dialog's title is drawn in the theme's main text colour.
                val title = Screen.see(context.getString(R.string.unfollow_item, "Lantern Press")) as TextView
                val textMain = TypedValue().also { title.context.theme.resolveAttribute(R.attr.textMain, it, true) }
                assertEquals(textMain.data, title.currentTextColor)
                Screen.tap(context.getString(R.string.dialog_cancel_ok))
                Screen.waitFor("the writer gone") { "Lantern Press" !in Screen.texts() }
            }
        }
        val follows = TestWebService.call { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }
        // The web service now answers that the reader follows no one (code 6).
        assertEquals(6, follows.failure?.code)
    }
}
