package com.dorvoza.readawrite.ui.publisher

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.PublisherInfoBinding6
import app.callback3.ManagerLocator
import app.login.AccountSteps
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
import java.time.Duration

/** S8: the writer page's follow button (the page opened as a comment's writer name opens it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PublisherFollowTest {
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

    /** A signed-in reader taps the writer page's follow button; the web service then lists the writer among the reader's follows; a second tap unfollows. */
    @Test
    fun theFollowButtonFollowsAndUnfollowsTheWriter() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { c ->
            idle()
            val cover = c.get().window.decorView.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PublisherInfoBinding6 }.first()
            val before = cover.reportButton.tree().filterIsInstance<TextView>().map { it.text.toString() }.toList()
            cover.reportButton.performClick()
            idle()
            val follows = TestWebService.call { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }
            assertEquals(listOf(201), follows.success!!.publishers.map { it.id })
            // the button now shows the followed state
            val after = cover.reportButton.tree().filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertTrue("$before -> $after", before != after)
            // a second tap stops following: the web service answers that the reader follows no one (code 6)
            cover.reportButton.performClick()
            idle()
            assertEquals(6, TestWebService.call { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }.failure?.code)
            assertEquals(before, cover.reportButton.tree().filterIsInstance<TextView>().map { it.text.toString() }.toList())
        }
    }
}
