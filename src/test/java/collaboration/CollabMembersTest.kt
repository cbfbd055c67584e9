package collaboration

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    /** The article's co-authors as the replacement keeps them, by status. */
    private fun collaborators(status: UserCollaboratorStatus) =
        TestWebService.call { ManagerLocator.getArticleManager().setChapterLock("art-novel-4", true) }.success!!
            .userCollaboratorList.filter { it.status == status.statusCode }.map { it.authorNameCollaborator }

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
                    // The member's menu removes them (the row found afresh: the app moves it to the members once its answer arrives).
                    val row = { Screen.find("K. Inkwell").parent.parent as View }
                    Screen.waitFor("the member's menu") { row().tree().any { it.contentDescription == "Co-author options" && it.isShown } }
                    Screen.tap(row().tree().first { it.contentDescription == "Co-author options" })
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
     * co-authors' header with its invitation link, whose switch opens the invitation; another writer can then ask to join with it.
     */
    @Test
    fun theOwnerMakesANovelACollaborationAndOpensItsInvitation() {
        // The seed has writer2 a co-author of "The Lantern Keeper": they leave it first, to join again below.
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        assertTrue(TestWebService.call { ManagerLocator.getArticleManager().leaveCollaboration("art-novel-1") }.isSuccess)
        AccountSteps.signOut()

        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        val code = WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    Screen.tap(R.id.row3)
                    Screen.follow(overview.get(), CreateNovelActivity::class.java).use { edit ->
                        WritingSteps.explain {
                            val form = edit.get()
                            WritingSteps.field(text = "The Lantern Keeper")
                            Screen.tap(form.getString(R.string.coauthors))
                            val save = { WritingSteps.window(form).tree().firstOrNull { it.id == R.id.row1 && it is LinearLayout && it.hasOnClickListeners() && it.isShown } }
                            Screen.waitFor("the form's save") { save() != null }
                            Screen.tap(save()!!)
                            Screen.waitFor("the saved novel") { form.isFinishing }
                        }
                    }
                }
            }
            assertTrue(TestWebService.call { ManagerLocator.getArticleManager().getArticleData("art-novel-1", false, "201") }.success!!.article.isCollaboration())
            // Back on the Writing tab, the novel's overview again: the co-authors' header, its invitation link and the switch that opens it.
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { _ ->
                WritingSteps.explain {
                    val link = Screen.see("code=", part = true) as TextView
                    val code = Regex("code=([A-Z0-9]+)").find(link.text)!!.groupValues[1]
                    Screen.tap(WritingSteps.rowOf(link).tree().first { it is SwitchButton })
                    Screen.waitFor("the invitation open") {
                        TestWebService.call { ManagerLocator.getArticleManager().getArticleData("art-novel-1", false, "201") }.success!!.article.enableCollaboratorInvite
                    }
                    code
                }
            }
        }
        AccountSteps.signOut()
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        assertTrue(TestWebService.call { ManagerLocator.getArticleManager().updateChapterTitle("art-novel-1", code, "pen-202-1") }.isSuccess)
        assertEquals(VerifyInvitationStatus.AddInQueue, TestWebService.call { ManagerLocator.getArticleManager().getInvitationStatus("art-novel-1", code) }.successOrNull()?.first)
        AccountSteps.signOut()
    }

}
