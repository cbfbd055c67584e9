package app.authorpage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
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

/** S10: a pen name's page (AuthorPageActivity with the pen name's guid, as the pen-name list opens it) lists the articles under that pen name. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AuthorPageTest {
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
    fun thePenNamePageListsItsArticles() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, AuthorPageActivity::class.java).putExtra("author_id", "pen-201-1")
        Robolectric.buildActivity(AuthorPageActivity::class.java, intent).setup().use { c ->
            idle()
            val texts = c.get().window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown && it.height > 0 }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.contains("The Lantern Keeper"))
            assertTrue(texts.toString(), texts.contains("Dragon Homework"))
            assertTrue(texts.toString(), !texts.contains("Nine Doors on Quill Street"))
        }
    }
}
