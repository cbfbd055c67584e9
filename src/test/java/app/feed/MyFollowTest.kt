package app.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.velsavel.MyLibraryFragment
import app.velsavel.VelsaVelFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.login.AccountSteps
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
import org.robolectric.shadows.ShadowDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ButtonBinding9
import app.binding.RawButtonLayoutBinding
import com.dorvoza.readawrite.ui.velsavel.myfollow.editmyfollow.EditMyFollowActivity
import org.junit.Assert.assertEquals

/**
 * L3: after following a writer, My reading's follows tab lists that writer's articles; its header's
 * edit button opens EditMyFollowActivity, which lists the writer, and its unfollow (confirmed) ends
 * the follow on the web service.
 */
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

    private fun View.clickableOf(text: String): View {
        var view: View = tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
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
    fun followsTabListsTheFollowedWritersArticles() {
        await {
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

            DataBindingUtil.getBinding<ButtonBinding9>(list.getChildAt(0))!!.button.performClick()
            val edit = shadowOf(activity).nextStartedActivity
            assertEquals(EditMyFollowActivity::class.java.name, edit.component!!.className)
            Robolectric.buildActivity(EditMyFollowActivity::class.java, edit).setup().use { editController ->
                val editActivity = editController.get()
                idle(20)
                val root = editActivity.window.decorView
                // The editor's second page lists the followed publishers.
                root.tree().filterIsInstance<ViewPager2>().first().currentItem = 1
                idle(20)
                var row: View = root.tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Lantern Press" }
                while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is RawButtonLayoutBinding) row = row.parent as View
                (DataBindingUtil.getBinding<ViewDataBinding>(row) as RawButtonLayoutBinding).containerLayout.performClick()
                idle()
                val confirm = ShadowDialog.getShownDialogs().last { it.isShowing }
                confirm.window!!.decorView.clickableOf(editActivity.getString(R.string.dialog_cancel_ok)).performClick()
                idle(20)
                assertTrue(root.tree().none { it is TextView && it.isShown && it.text.toString() == "Lantern Press" })
            }
        }
        val follows = await { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }
        // The web service now answers that the reader follows no one (code 6).
        assertEquals(6, follows.failure?.code)
    }
}
