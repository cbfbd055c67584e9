package com.dorvoza.readawrite.ui.melridor

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.NovelDetailBinding4
import app.binding.SectionLayoutBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** W2, editing: the overview's edit action opens the novel's form filled in; a new title is saved and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class EditNovelTest {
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

    private fun writersList(activity: androidx.fragment.app.FragmentActivity): RecyclerView {
        activity.findViewById<View>(R.id.navigation_writing).performClick()
        AccountSteps.idle()
        val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
        val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
        return AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
    }

    @Test
    fun aNovelsNewTitleIsSavedAndListed() {
        signIn("writer1@example.com", "writer1-pass")
        val overviewIntent = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            val list = writersList(activity)
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper" } }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.trim() == "The Lantern Keeper" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        val editIntent = Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, overviewIntent).setup().use { overview ->
            val host = overview.get()
            AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(host.window.decorView).any { it.contains("Chapter 1 The light") } }
            host.findViewById<View>(R.id.row3).performClick()
            AccountSteps.idle()
            shadowOf(host).nextStartedActivity
        }
        assertEquals(MelriDorActivity::class.java.name, editIntent.component!!.className)
        Robolectric.buildActivity(MelriDorActivity::class.java, editIntent).setup().use { edit ->
            val host = edit.get()
            AccountSteps.idle()
            val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
            AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
            val form = sheet.childFragmentManager.fragments.single { it is MelriDorFragment }
            val f = DataBindingUtil.getBinding<SectionLayoutBinding>(form.requireView())!!
            assertEquals("The Lantern Keeper", f.headerView.titleInput.text.toString())
            f.headerView.titleInput.setText("The Lantern Keeper Returns")
            AccountSteps.idle()
            f.headerView.actionLayout.performClick()
            AccountSteps.idleUntil("the saved novel") { host.isFinishing }
        }
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            val list = writersList(activity)
            AccountSteps.idleUntil("the new title in the writer's list") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper Returns" } }
        }
    }
}
