package com.dorvoza.readawrite.ui.sysarex.myauthor

import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api.TestWebService
import app.binding.AuthorBaseBinding
import app.binding.TabPagerBinding8
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import myauthor.AuthorEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W11: the Writing tab's My author page lists the writer's own pen names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyAuthorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun signIn(email: String, password: String) {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        assertEquals(true, signedIn)
    }

    private fun myAuthorPage(activity: androidx.fragment.app.FragmentActivity): Fragment {
        activity.findViewById<View>(R.id.navigation_writing).performClick()
        AccountSteps.idle()
        val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
        val tabs = DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.tabLayout
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == activity.getString(R.string.my_author) }
        tabs.getTabAt(index)!!.select()
        AccountSteps.idle()
        return writing.childFragmentManager.fragments.first { it is MyAuthorFragment }
    }

    private fun shownTexts(fragment: Fragment) =
        AccountSteps.tree(fragment.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun aNewPenNameIsSavedAndListed() {
        signIn("writer1@example.com", "writer1-pass")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            val authors = myAuthorPage(activity)
            AccountSteps.idleUntil("the pen names") { shownTexts(authors).contains("Mira Lantern") }
            DataBindingUtil.getBinding<AuthorBaseBinding>(authors.requireView())!!.mInclude.confirmButton.performClick()
            AccountSteps.idle()
            val form = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<AuthorEditFragment>().single()
            form.requireView().findViewById<View>(R.id.row6).performClick()
            AccountSteps.idle()
            assertTrue(form.isAdded)
            form.requireView().findViewById<EditText>(R.id.row1).setText("Mira Quill")
            AccountSteps.idle()
            form.requireView().findViewById<View>(R.id.row6).performClick()
            AccountSteps.idleUntil("the new pen name") { shownTexts(authors).contains("Mira Quill") }
            assertTrue(shownTexts(authors).contains("Mira Lantern"))
        }
    }

    @Test
    fun myAuthorListsTheWritersPenNames() {
        signIn("writer1@example.com", "writer1-pass")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val tabs = DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.tabLayout
            val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == activity.getString(R.string.my_author) }
            tabs.getTabAt(index)!!.select()
            AccountSteps.idle()
            val authors = writing.childFragmentManager.fragments.first { it is MyAuthorFragment }
            val names = { AccountSteps.tree(authors.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }
            AccountSteps.idleUntil("the pen names") { names().containsAll(listOf("M. Lantern", "Mira Lantern")) }
            assertFalse(names().contains("K. Inkwell"))
        }
    }
}
