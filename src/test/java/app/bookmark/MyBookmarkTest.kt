package app.bookmark

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.velsavel.MyLibraryFragment
import app.velsavel.VelsaVelFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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
import org.robolectric.shadows.ShadowDialog
import androidx.databinding.DataBindingUtil
import app.binding.TabbedPagerBinding
import app.article.util.ArticleSpeciesCallback
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData

/**
 * L2: chapters bookmarked through the app's bookmark manager show under My reading's bookmarks tab;
 * Edit, a tapped row, the edit bar's delete and its confirmation take that bookmark off the list and
 * off the web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyBookmarkTest {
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
        var view: View = tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString().trim() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun bookmarksTabListsTheBookmarkedChapters() {
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        }
        val added = mutableListOf<String>()
        val bookmarks = ManagerLocator.getMyHistoryManager().getArticleSpeciesGateway()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            for (chapter in listOf("ch-novel-1-2", "ch-novel-2-1")) {
                bookmarks.loadDetail(chapter, object : ResultCallback<Any?> {
                    override fun onSuccess(data: Any?) { added += chapter }
                    override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {}
                })
                idle()
            }
            assertEquals(listOf("ch-novel-1-2", "ch-novel-2-1"), added)
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(20)
            val reading = activity.supportFragmentManager.fragments.single { it is VelsaVelFragment }
            val pager = reading.requireView().tree().filterIsInstance<ViewPager>().first()
            pager.currentItem = 2
            idle(30)
            val tab = reading.childFragmentManager.fragments.filterIsInstance<MyLibraryFragment>()[1]
            val list = tab.requireView().tree().filterIsInstance<RecyclerView>().first()
            val texts = { list.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.toList() }
            assertTrue(texts().containsAll(listOf("Nine Doors on Quill Street", "Door one", "The Lantern Keeper", "Chapter 2 The reef")))

            // The tab bar's right button reads Edit; its listener is on the header container.
            val bar = DataBindingUtil.getBinding<TabbedPagerBinding>(reading.requireView())!!
            assertEquals(activity.getString(R.string.common_edit), bar.subtitleText.text.toString())
            bar.headerContainer.performClick()
            idle()
            list.clickableOf("Door one").performClick()
            idle()
            tab.requireView().clickableOf(activity.getString(R.string.my_bookmark_chapter, 1)).performClick()
            idle()
            val confirm = ShadowDialog.getShownDialogs().last { it.isShowing }
            confirm.window!!.decorView.clickableOf(activity.getString(R.string.delete_dialog_positive)).performClick()
            idle(20)
            assertTrue(texts().contains("Chapter 2 The reef"))
            assertTrue(texts().toString(), !texts().contains("Door one"))
        }
        val left = mutableListOf<String>()
        bookmarks.setSpecies(ArticleSpecies.ALL, 1, object : ArticleSpeciesCallback {
            override fun onSuccess(totalCount: Int, chapterList: List<BookmarkChapterData>) { chapterList.mapTo(left) { it.chapterGuid } }
            override fun onFailure(code: Int, failureDescription: String, e: Throwable) {}
        })
        idle()
        assertEquals(listOf("ch-novel-1-2"), left)
    }
}
