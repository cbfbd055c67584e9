package com.dorvoza.readawrite.ui.velsavel.mylist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TestWebService
import app.binding.CollageItemBinding
import app.callback3.ManagerLocator
import app.velsavel.VelsaVelFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.velsavel.mylist.createlist.CreateMyListActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.login.AccountSteps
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
 * L4: My reading's lists tab: its add button opens the create-list form, which refuses an empty name
 * and creates the named list; the tab lists it, and its more menu's delete (confirmed) deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyListTest {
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

    private fun View.shownTexts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun createsAListThatTheTabShowsAndDeletesIt() {
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(20)
            val reading = activity.supportFragmentManager.fragments.single { it is VelsaVelFragment }
            reading.requireView().tree().filterIsInstance<ViewPager>().first().currentItem = 4
            idle(30)
            val tab = reading.childFragmentManager.fragments.filterIsInstance<MyListFragment>().single()
            tab.binding!!.addButton.performClick()
            idle()
            val create = shadowOf(activity).nextStartedActivity
            assertEquals(CreateMyListActivity::class.java.name, create.component!!.className)
            Robolectric.buildActivity(CreateMyListActivity::class.java, create).setup().use { form ->
                idle()
                val root = form.get().window.decorView
                val save = root.findViewById<TextView>(R.id.row2)
                // An empty name: save does nothing.
                save.performClick()
                idle()
                assertFalse(form.get().isFinishing)
                root.tree().filterIsInstance<EditText>().first().setText("Weekend reads")
                idle()
                save.performClick()
                idle(20)
                assertTrue(form.get().isFinishing)
            }
            controller.pause().resume()
            idle(30)
            val list = tab.binding!!.recyclerView
            assertTrue(list.shownTexts().toString(), list.shownTexts().contains("Weekend reads"))

            val row = list.tree().first { DataBindingUtil.getBinding<CollageItemBinding>(it) != null &&
                it.tree().any { t -> t is TextView && t.text.toString() == "Weekend reads" } }
            DataBindingUtil.getBinding<CollageItemBinding>(row)!!.iconImage.performClick()
            idle()
            val sheet = tab.childFragmentManager.fragments.last()
            sheet.requireView().clickableOf(activity.getString(R.string.my_list_delete)).performClick()
            idle()
            val confirm = ShadowDialog.getShownDialogs().last { it.isShowing }
            confirm.window!!.decorView.clickableOf(activity.getString(R.string.cancel)).performClick()
            idle(30)
            assertFalse(list.shownTexts().toString(), list.shownTexts().contains("Weekend reads"))
        }
    }
}
