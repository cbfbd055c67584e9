package com.dorvoza.readawrite.ui.renvevio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.webview.WebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W1: the Writing tab of a signed-in writer lists the writer's own novels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class WritingDashboardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Signs in through the user manager; its web service answers arrive on the main looper, which this idles. */
    private fun signIn(email: String, password: String) {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        assertEquals(true, signedIn)
    }

    @Test
    fun writingTabListsTheWritersOwnNovels() {
        signIn("writer1@example.com", "writer1-pass")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            val titles = { AccountSteps.texts(list).map { it.trim() } }
            AccountSteps.idleUntil("the writer's novels") { titles().contains("The Lantern Keeper") }
            val seen = titles()
            assertTrue(seen.containsAll(listOf("The Lantern Keeper", "Dragon Homework", "The Other Harbour")))
            assertFalse(seen.contains("Nine Doors on Quill Street"))
            // The report tabs beside it are the web service's pages in the app's WebView.
            val tabs = AccountSteps.texts(writing.requireView())
            assertTrue(tabs.contains(activity.getString(R.string.my_novels)))
            assertTrue(writing.childFragmentManager.fragments.count { it is WebViewFragment } >= 3)
        }
    }
}
