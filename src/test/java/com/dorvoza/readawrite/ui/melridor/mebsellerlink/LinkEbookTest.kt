package com.dorvoza.readawrite.ui.melridor.mebsellerlink

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.ListBinding3
import app.binding.NovelDetailBinding4
import app.binding.SectionLayoutBinding
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.MelriDorActivity
import com.dorvoza.readawrite.ui.melridor.MelriDorFragment
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.mebsellerlink.MebRalrivanFragment

/** W13: from the novel's form the writer searches the e-book store and links a book; the link is saved with the novel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class LinkEbookTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** The Writing tab's novel → its overview → the edit action: the intent of the novel's form. */
    private fun editFormIntent(): Intent {
        val overviewIntent = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            val isNovel = { r: View -> AccountSteps.texts(r).any { it.trim().startsWith("The Lantern Keeper") } }
            AccountSteps.idleUntil("the writer's novels") { (0 until list.childCount).any { isNovel(list.getChildAt(it)) } }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first(isNovel)
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        return Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, overviewIntent).setup().use { overview ->
            val host = overview.get()
            var edit: Intent? = null
            AccountSteps.idleUntil("the novel's form") {
                host.findViewById<View>(R.id.row3).performClick()
                AccountSteps.idle()
                edit = shadowOf(host).nextStartedActivity
                edit != null
            }
            edit!!
        }
    }

    private fun form(host: MelriDorActivity): SectionLayoutBinding {
        val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
        AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
        return DataBindingUtil.getBinding(sheet.childFragmentManager.fragments.single { it is MelriDorFragment }.requireView())!!
    }

    @Test
    fun theWriterFindsAnEbookAndLinksItToTheNovel() {
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        Robolectric.buildActivity(MelriDorActivity::class.java, editFormIntent()).setup().use { edit ->
            val host = edit.get()
            val f = form(host)
            f.headerView.publishButton.performClick()
            AccountSteps.idle()
            val searchIntent = shadowOf(host).nextStartedActivity
            assertEquals(MebSearchRalrivanActivity::class.java.name, searchIntent.component!!.className)
            Robolectric.buildActivity(MebSearchRalrivanActivity::class.java, searchIntent).setup().use { search ->
                val page = search.get()
                AccountSteps.idle()
                val s = DataBindingUtil.getBinding<ListBinding3>(page.supportFragmentManager.fragments.single { it is MebRalrivanFragment }.requireView())!!
                // A name no book has: the store finds none and the page shows its empty state.
                s.searchInput.setText("Harbour cookbook")
                s.emptyText.performClick()
                AccountSteps.idleUntil("the empty result") { s.footerFrame.visibility == View.VISIBLE }
                assertEquals(View.GONE, s.list.visibility)

                s.searchInput.setText("Lantern")
                s.emptyText.performClick()
                AccountSteps.idleUntil("the books found") { AccountSteps.texts(s.list).any { it == "The Lantern Keeper 2: Tides" } }
                assertTrue(AccountSteps.texts(s.list).contains("The Lantern Keeper: The E-book"))
                assertTrue(AccountSteps.texts(s.list).none { it == "Night Market Recipes" })
                val row = (0 until s.list.childCount).map { s.list.getChildAt(it) }.first { AccountSteps.texts(it).contains("The Lantern Keeper 2: Tides") }
                AccountSteps.tree(row).first { it.hasOnClickListeners() }.performClick()
                AccountSteps.idleUntil("the search page to close") { page.isFinishing }
            }
            AccountSteps.idleUntil("the linked book on the form") { f.headerView.bookTitleText.text.toString() == "The Lantern Keeper 2: Tides" }
            assertEquals(View.VISIBLE, f.headerView.imageLayout.visibility)
            assertEquals(View.GONE, f.headerView.publishButton.visibility)
            f.headerView.actionLayout.performClick()
            AccountSteps.idleUntil("the saved novel") { host.isFinishing }
        }
        // Opened again, the form shows the book the replacement keeps with the novel.
        Robolectric.buildActivity(MelriDorActivity::class.java, editFormIntent()).setup().use { edit ->
            val f = form(edit.get())
            AccountSteps.idleUntil("the kept book on the form") { f.headerView.bookTitleText.text.toString() == "The Lantern Keeper 2: Tides" }
            assertEquals("The keeper follows the tide out of the bay.", f.headerView.bookDescriptionText.text.toString())
        }
    }
}
