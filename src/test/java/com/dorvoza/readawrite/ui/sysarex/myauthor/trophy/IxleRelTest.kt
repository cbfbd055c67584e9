package com.dorvoza.readawrite.ui.sysarex.myauthor.trophy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.author.AuthorItem
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.AuthorBadgeBinding
import app.binding.TabPagerBinding8
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.sysarex.myauthor.MyAuthorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** S11: a pen name's trophy screen lists the writer's trophies in the order the replacement keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class IxleRelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun shownTexts(root: View) =
        AccountSteps.tree(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    private inline fun <reified B : ViewDataBinding> rows(root: View) =
        AccountSteps.tree(root).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }.toList()

    /** My author → the pen name's options → Add trophy: the intent the app starts for the trophy screen. */
    private fun openTrophyOf(activity: FragmentActivity, penName: String): Intent {
        activity.findViewById<View>(R.id.navigation_writing).performClick()
        AccountSteps.idle()
        val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
        val tabs = DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.tabLayout
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == activity.getString(R.string.my_author) })!!.select()
        AccountSteps.idle()
        val authors: Fragment = writing.childFragmentManager.fragments.first { it is MyAuthorFragment }
        AccountSteps.idleUntil("the pen names") { shownTexts(authors.requireView()).contains(penName) }
        rows<AuthorBadgeBinding>(authors.requireView()).first { it.name.text.toString() == penName }.badge.performClick()
        AccountSteps.idleUntil("the options") { authors.childFragmentManager.findFragmentByTag("manageAuthor")?.isResumed == true }
        val sheet = authors.childFragmentManager.findFragmentByTag("manageAuthor") as DialogFragment
        SettingsSteps.tapText(sheet.requireDialog().window!!.decorView, activity.getString(R.string.add_trophy))
        AccountSteps.idle()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun aPenNamesTrophyScreenListsTheWritersTrophiesInTheirOrder() {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass").isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        val intent = AccountSteps.launch().use { controller ->
            AccountSteps.idle()
            openTrophyOf(controller.get(), "Mira Lantern")
        }
        assertEquals(IxleRelActivity::class.java.name, intent.component!!.className)

        Robolectric.buildActivity(IxleRelActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            val root = screen.window.decorView
            val names = listOf("First chapter", "Hundred readers", "Night owl")
            AccountSteps.idleUntil("the trophies") { shownTexts(root).containsAll(names) }
            assertEquals(names, shownTexts(root).filter { it in names })
        }
    }

    @Test
    fun aPickedTrophyIsTakenInUseAndMyAuthorShowsIt() {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass").isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        AccountSteps.launch().use { main ->
            AccountSteps.idle()
            val intent = openTrophyOf(main.get(), "M. Lantern")
            val authors = main.get().supportFragmentManager.fragments.single { it is SysaRexMainFragment }
                .childFragmentManager.fragments.first { it is MyAuthorFragment }
            // The pen name's row and the trophy its icon shows.
            fun trophyIcon() = rows<AuthorBadgeBinding>(authors.requireView()).first { it.name.text.toString() == "M. Lantern" }.avatar
            fun trophyShown() = AccountSteps.tree(authors.requireView()).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ItemRecyclerAdapter }
                .flatMap { it.getItems() }.filterIsInstance<AuthorItem>().first { it.authorName == "M. Lantern" }.trophy.get()?.name
            assertNotEquals("Hundred readers", trophyShown())
            Robolectric.buildActivity(IxleRelActivity::class.java, intent).setup().use { controller ->
                val screen = controller.get()
                val root = screen.window.decorView
                AccountSteps.idleUntil("the trophies") { shownTexts(root).contains("Hundred readers") }
                val row = rows<app.binding.ItemActionButtonsBinding>(root).first { it.subtitleText.text.toString() == "Hundred readers" }
                (if (row.secondaryButton.visibility == View.VISIBLE) row.secondaryButton else row.primaryButton).performClick()
                AccountSteps.idleUntil("the trophy in use") { row.primaryButton.visibility == View.VISIBLE }
                // Back to My author: the trophy screen hands the pen name's trophy back.
                screen.onBackPressedDispatcher.onBackPressed()
                AccountSteps.idle()
                assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
                shadowOf(main.get()).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            }
            AccountSteps.idle()
            assertEquals(View.VISIBLE, trophyIcon().visibility)
            assertEquals("Hundred readers", trophyShown())
        }
    }
}
