package com.dorvoza.readawrite.ui.publisher

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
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

/** The writer page, opened as a comment's writer name opens it (PublisherPageActivity.start with the writer's id). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PublisherPageTest {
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
    fun signedOutTheWriterPageShowsTheWritersProfileAndArticles() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { c ->
            idle()
            val texts = c.get().window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown && it.height > 0 }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.contains("Lantern Press"))
            assertTrue(texts.toString(), texts.contains("writer1"))
            // the pager's first tab lists the writer's articles
            assertTrue(texts.toString(), texts.contains("The Lantern Keeper"))
        }
    }
}
