package app.readinghistory

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.NovelDetailBinding2
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.myhistorynew.MyHistoryActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * L5: after two chapters of two articles were read, the reading history lists both articles,
 * the one read last first; a tap opens the article; picking one and deleting it, once confirmed,
 * takes it off the list and off the history that the web service keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun View.clickableOf(text: String): View {
        var view: View = tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    private val titles = listOf("The Lantern Keeper", "Nine Doors on Quill Street")

    @Test
    fun historyListsWhatWasReadNewestFirstOpensAndDeletesOne() {
        val history = ManagerLocator.getMyHistoryManager()
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            history.saveRecentReading("art-novel-1", "ch-novel-1-2", 0, false, ArticleSpecies.FICTION)
            Thread.sleep(300)
            history.saveRecentReading("art-novel-2", "ch-novel-2-1", 0, false, ArticleSpecies.FICTION)
            Thread.sleep(300)
            history.syncAll()
        }
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MyHistoryActivity::class.java, Intent(context, MyHistoryActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            idle(30)
            val list = activity.window.decorView.tree().filterIsInstance<RecyclerView>().first { it.isShown }
            val cards = { cardsOf(list) }
            val shown = { shownIn(list) }
            assertEquals(listOf("Nine Doors on Quill Street", "The Lantern Keeper"), shown())

            cards()[0].performClick()
            idle()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(ArticleDetailActivity::class.java.name, opened.component!!.className)

            DataBindingUtil.getBinding<NovelDetailBinding2>(cards()[1])!!.avatarImage.performClick()
            idle()
            DataBindingUtil.findBinding<app.binding.BaseRefreshBinding>(list)!!.toolbar.actionButton.performClick()
            idle()
            ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
                .clickableOf(activity.getString(R.string.all_favorite_check_dialog_ok_button)).performClick()
            idle(20)
            assertEquals(listOf("Nine Doors on Quill Street"), shown())
        }
        // A new visit loads the history from the web service again: the deleted article stays gone.
        Robolectric.buildActivity(MyHistoryActivity::class.java, Intent(context, MyHistoryActivity::class.java)).setup().use { controller ->
            idle(30)
            val list = controller.get().window.decorView.tree().filterIsInstance<RecyclerView>().first { it.isShown }
            assertEquals(listOf("Nine Doors on Quill Street"), shownIn(list))
        }
    }

    private fun cardsOf(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { card -> card.tree().any { it is TextView && it.text.toString() in titles } }

    private fun shownIn(list: RecyclerView): List<String> =
        cardsOf(list).map { card -> card.tree().filterIsInstance<TextView>().first { it.text.toString() in titles }.text.toString() }
}
