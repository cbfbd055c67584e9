package app.ui.newsfeed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The news feed: the inbox's requests page shows the announcements of the web service's feed
 * files that are running now, for this app, and open to every reader (members' ones and ended
 * ones are left out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class NewsFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    @Test
    fun theInboxRequestsPageShowsTheCurrentAnnouncements() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_inbox).performClick()
            idle()
            val tab = activity.window.decorView.tree().filterIsInstance<TextView>().first { it.text.toString() == context.getString(R.string.inbox_tab_requests) }
            (tab.parent as View).performClick()
            idle()

            val feed = activity.findViewById<View>(R.id.feed_list)
            val texts = feed.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.containsAll(listOf("Writing week", "Publish a chapter a day this week for a badge on your page.", "New in the store")))
            assertFalse(texts.toString(), texts.contains("Members' corner"))
            assertFalse(texts.toString(), texts.contains("Old news"))
        }
    }
}
