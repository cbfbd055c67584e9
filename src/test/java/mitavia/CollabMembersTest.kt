package mitavia

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.NovelDetailBinding4
import app.binding.ProfileSettingsBinding
import app.binding.RefreshListBinding3
import app.binding.StoreItemBinding4
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    private fun memberRow(list: RecyclerView, penName: String) =
        DataBindingUtil.getBinding<StoreItemBinding4>(rows(list).first { r -> AccountSteps.texts(r).contains(penName) })!!

    /** Confirms the message dialog shown last with its OK choice. */
    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        AccountSteps.tree(dialog).filterIsInstance<RawButton>().first { AccountSteps.texts(it).contains("Ok") }.performClick()
        AccountSteps.idle()
    }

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

        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "Letters to You" } }
            val row = rows(list).first { r -> AccountSteps.texts(r).any { it.trim() == "Letters to You" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { overview ->
                val host = overview.get()
                val chapters = AccountSteps.tree(host.window.decorView).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the co-authors' header") { rows(chapters).any { DataBindingUtil.getBinding<ProfileSettingsBinding>(it) != null } }
                val header = rows(chapters).firstNotNullOf { DataBindingUtil.getBinding<ProfileSettingsBinding>(it) }
                // The header carries the article's invitation link, with the code the replacement gave.
                assertTrue(header.shareText.text.toString(), header.shareText.text.contains("LTY4Q7"))
                header.actionLayout.performClick()
                AccountSteps.idle()

                val screen = host.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }.single { it is ManageCollaborationMemberFragment }
                val members = DataBindingUtil.getBinding<RefreshListBinding3>(screen.requireView())!!.recyclerList
                AccountSteps.idleUntil("the request to join") { AccountSteps.texts(members).contains("K. Inkwell") }
                assertTrue(AccountSteps.texts(members).contains("M. Lantern"))

                // Approving the request makes the writer a member.
                memberRow(members, "K. Inkwell").primaryButton.performClick()
                AccountSteps.idle()
                confirm()
                AccountSteps.idleUntil("the new member's menu") { memberRow(members, "K. Inkwell").coverIcon.visibility == View.VISIBLE }
                assertEquals(listOf("K. Inkwell"), collaborators(UserCollaboratorStatus.APPROVE))
                assertEquals(emptyList<String>(), collaborators(UserCollaboratorStatus.WAIT))

                // The member's menu removes them.
                memberRow(members, "K. Inkwell").coverIcon.performClick()
                AccountSteps.idle()
                val menu = AccountSteps.tree(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().first()
                menu.getChildAt(0).performClick()
                AccountSteps.idle()
                confirm()
                AccountSteps.idleUntil("the member removed") { !AccountSteps.texts(members).contains("K. Inkwell") }
                assertEquals(emptyList<String>(), collaborators(UserCollaboratorStatus.APPROVE))
            }
        }
    }
}
