package app.ui.comment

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
 * S4 my comments: a writer's inbox messages page lists the comments and replies on their articles
 * (the replacement's publisherGetPublisherArticleComment), each under its article's name; a
 * comment on another writer's article is not among them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MyCommentsTest {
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
    fun theInboxMessagesPageListsTheCommentsAndRepliesOnTheWritersArticles() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_inbox).performClick()
            idle()
            val tab = activity.window.decorView.tree().filterIsInstance<TextView>().first { it.text.toString() == context.getString(R.string.inbox_tab_messages) }
            (tab.parent as View).performClick()
            idle()
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<NewHomeCommentFragment>().single()
            val texts = page.requireView().tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.toList()
            assertTrue(texts.toString(), texts.containsAll(listOf("The lighthouse chapter gave me chills.", "Thank you! The next chapter is darker still.",
                "The dragon's homework face is the best panel.", "Rating text: The Lantern Keeper", "Rating text: Dragon Homework")))
            assertFalse(texts.toString(), texts.contains("Quill Street feels like a real place."))
        }
    }
}
