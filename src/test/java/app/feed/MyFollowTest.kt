package app.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.velsavel.MyLibraryFragment
import app.velsavel.VelsaVelFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import myfollow.PublisherInfo2
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** L3 (its listing): after following a writer, My reading's follows tab lists that writer's articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MyFollowTest {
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
    fun followsTabListsTheFollowedWritersArticles() {
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            assertTrue(ManagerLocator.getMyHistoryManager().myFollowManager.updateFollowState(PublisherInfo2("Writer One", 201, null), false).isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(20)
            val reading = activity.supportFragmentManager.fragments.single { it is VelsaVelFragment }
            reading.requireView().tree().filterIsInstance<ViewPager>().first().currentItem = 3
            idle(30)
            val tab = reading.childFragmentManager.fragments.filterIsInstance<MyLibraryFragment>()[2]
            val list = tab.requireView().tree().filterIsInstance<RecyclerView>().first()
            val texts = list.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            // Writer One (publisher 201) writes these.
            assertTrue(texts.toString(), texts.containsAll(listOf("The Lantern Keeper", "The Other Harbour")))
        }
    }
}
