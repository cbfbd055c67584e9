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

/** L2 (its listing): chapters bookmarked through the app's bookmark manager show under My reading's bookmarks tab. */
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

    @Test
    fun bookmarksTabListsTheBookmarkedChapters() {
        TestWebService.call {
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
            val texts = list.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.toList()
            assertTrue(texts.containsAll(listOf("Nine Doors on Quill Street", "Door one", "The Lantern Keeper", "Chapter 2 The reef")))
        }
    }
}
