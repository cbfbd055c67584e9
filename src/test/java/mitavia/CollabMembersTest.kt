package mitavia

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.NovelDetailBinding4
import app.binding.ProfileSettingsBinding
import app.binding.RefreshListBinding3
import app.binding.MelriDorBinding3
import app.binding.SectionLayoutBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.renvevio.WritingSteps
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.ui.melridor.MelriDorActivity
import com.dorvoza.readawrite.ui.melridor.MelriDorFragment
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** W10, the publisher's side: the owner sees the co-authors and the requests to join, approves one and removes a member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CollabMembersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The article's co-authors as the replacement keeps them, by status. */
    private fun collaborators(status: UserCollaboratorStatus) =
        TestWebService.call { ManagerLocator.getArticleManager().setChapterLock("art-novel-4", true) }.success!!
            .userCollaboratorList.filter { it.status == status.statusCode }.map { it.authorNameCollaborator }

    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    @Test
    fun theOwnerApprovesARequestAndRemovesAMember() {
        // A writer asks to join "Letters to You" with its invitation code (the writer's side, CollabInviteTest).
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        assertTrue(TestWebService.call { ManagerLocator.getArticleManager().updateChapterTitle("art-novel-4", "LTY4Q7", "pen-202-1") }.isSuccess)
        AccountSteps.signOut()

        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Letters to You").use { _ ->
                WritingSteps.explain {
                    // The co-authors' header carries the article's invitation link, with the code the replacement gave.
                    Screen.see("LTY4Q7", part = true)
                    Screen.tap("Edit requested")
                    Screen.see("K. Inkwell")
                    Screen.see("M. Lantern")
                    // Approving the request makes the writer a member.
                    Screen.tap("Default approve button")
                    Screen.tap("Ok")
                    Screen.waitFor("the member approved") { collaborators(UserCollaboratorStatus.APPROVE) == listOf("K. Inkwell") }
                    assertEquals(emptyList<String>(), collaborators(UserCollaboratorStatus.WAIT))
                    // The member's menu removes them.
                    val row = Screen.find("K. Inkwell").parent.parent as View
                    Screen.waitFor("the member's menu") { row.tree().any { it.contentDescription == "Co-author options" && it.isShown } }
                    Screen.tap(row.tree().first { it.contentDescription == "Co-author options" })
                    Screen.tap("Alert remove member title")
                    Screen.tap("Ok")
                    Screen.waitFor("the member removed") { "K. Inkwell" !in Screen.texts() }
                    assertEquals(emptyList<String>(), collaborators(UserCollaboratorStatus.APPROVE))
                }
            }
        }
    }

    /**
     * A novel of the writer's own becomes a collaboration from its form (the co-authors' box), the overview then shows the
     * co-authors' header, whose switch opens the invitation code it shows; another writer can then ask to join with it.
     */
    @Test
    fun theOwnerMakesANovelACollaborationAndOpensItsInvitation() {
        // The seed has writer2 a co-author of "The Lantern Keeper": they leave it first, to join again below.
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        assertTrue(TestWebService.call { ManagerLocator.getArticleManager().leaveCollaboration("art-novel-1") }.isSuccess)
        AccountSteps.signOut()
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        val overviewIntent = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper" } }
            val row = rows(list).first { r -> AccountSteps.texts(r).any { it.trim() == "The Lantern Keeper" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        val editIntent = Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, overviewIntent).setup().use { overview ->
            val host = overview.get()
            val chapters = AccountSteps.tree(host.window.decorView).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Chapter 1 The light") } }
            assertFalse(rows(chapters).any { DataBindingUtil.getBinding<ViewDataBinding>(it) is ProfileSettingsBinding })
            host.findViewById<View>(R.id.row3).performClick()
            AccountSteps.idle()
            shadowOf(host).nextStartedActivity
        }
        Robolectric.buildActivity(MelriDorActivity::class.java, editIntent).setup().use { edit ->
            val host = edit.get()
            AccountSteps.idle()
            val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
            AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
            val form = DataBindingUtil.getBinding<SectionLayoutBinding>(sheet.childFragmentManager.fragments.single { it is MelriDorFragment }.requireView())!!
            (MelriDorBinding3::class.java.getDeclaredField("genreCheckBox").apply { isAccessible = true }.get(form.headerView) as View).performClick()
            AccountSteps.idle()
            form.headerView.actionLayout.performClick()
            AccountSteps.idleUntil("the saved novel") { host.isFinishing }
        }
        val code = Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, overviewIntent).setup().use { overview ->
            val host = overview.get()
            val chapters = AccountSteps.tree(host.window.decorView).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the co-authors' header") { rows(chapters).any { DataBindingUtil.getBinding<ViewDataBinding>(it) is ProfileSettingsBinding } }
            val header = rows(chapters).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ProfileSettingsBinding }
            val code = Regex("code=([A-Z0-9]+)").find(header.shareText.text)!!.groupValues[1]
            assertFalse(header.toggleSwitch.isChecked)
            header.toggleSwitch.performClick()
            AccountSteps.idleUntil("the invitation open") {
                TestWebService.call { ManagerLocator.getArticleManager().getArticleData("art-novel-1", false, "201") }.success!!.article.enableCollaboratorInvite
            }
            code
        }
        AccountSteps.signOut()
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        val status = TestWebService.call { ManagerLocator.getArticleManager().getInvitationStatus("art-novel-1", code) }
        assertEquals(VerifyInvitationStatus.OpenInvitation, status.successOrNull()?.first)
        assertTrue(TestWebService.call { ManagerLocator.getArticleManager().updateChapterTitle("art-novel-1", code, "pen-202-1") }.isSuccess)
        assertEquals(VerifyInvitationStatus.AddInQueue, TestWebService.call { ManagerLocator.getArticleManager().getInvitationStatus("art-novel-1", code) }.successOrNull()?.first)
        AccountSteps.signOut()
    }

}
