package app.velsavel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.article.species.SpeciesCategory
import app.binding.ShelfItemBinding
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.velsavel.myshelf.ShelfSortOrder
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * L1: the signed-in reader's shelf under My reading lists the articles shelved, and the more
 * menu's delete, once confirmed, takes one off the shelf on the web service and off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyShelfTest {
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

    private fun shelvedGuids(): List<String?> = TestWebService.call {
        ManagerLocator.getMyHistoryManager().getMyShelfManager()
            .loadShelf(ArticleSpecies.ALL, SpeciesCategory.Standard, 1, ShelfSortOrder.BY_ADD_TO_SHELF)
            .successOrNull()!!.first.map { it.articleGuid }
    }

    @Test
    fun shelfListsTheShelvedArticlesAndDeletesOne() {
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            assertTrue(ManagerLocator.getMyHistoryManager().getMyShelfManager()
                .saveArticles(listOf(Article("art-novel-1"), Article("art-novel-2"))).isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(30)
            val shelf = activity.supportFragmentManager.fragments.single { it is VelsaVelFragment }
                .childFragmentManager.fragments.first { it is MyLibraryFragment }
            val list = shelf.requireView().tree().filterIsInstance<RecyclerView>().first()
            val titles = { list.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }
            assertTrue(titles().containsAll(listOf("The Lantern Keeper", "Nine Doors on Quill Street")))

            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { row -> row.tree().any { it is TextView && it.text.toString() == "Nine Doors on Quill Street" } }
            DataBindingUtil.getBinding<ShelfItemBinding>(row)!!.mOverlayFrame.performClick()
            idle()
            val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }
            sheet.window!!.decorView.clickableOf(activity.getString(R.string.delete)).performClick()
            idle()
            val confirm = ShadowDialog.getShownDialogs().last { it.isShowing }
            confirm.window!!.decorView.clickableOf(activity.getString(R.string.delete_dialog_positive)).performClick()
            idle(20)

            assertFalse(titles().contains("Nine Doors on Quill Street"))
            assertTrue(titles().contains("The Lantern Keeper"))
        }
        val shelved = shelvedGuids()
        assertFalse(shelved.contains("art-novel-2"))
        assertEquals(true, shelved.contains("art-novel-1"))
    }
}
