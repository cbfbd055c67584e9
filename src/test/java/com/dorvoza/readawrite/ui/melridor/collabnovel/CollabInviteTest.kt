package com.dorvoza.readawrite.ui.melridor.collabnovel

import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.BrabeRioContentBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.melridor.selectcategory.MelriDorPageDialogFragment
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** W10: the co-author invitation link (the manifest's /join/ deep link) shows the article; a writer asks to join under a pen name. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CollabInviteTest {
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

    /** The link as a browser hands it on: the manifest's filter picks the invitation screen. */
    private fun link(articleGuid: String, code: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.readawrite.com/join/$articleGuid/$code")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(InviteInArticleCollaborationActivity::class.java.name, target.name)
        return intent
    }

    @Test
    fun aWriterAsksToJoinWithTheInvitationAndAWrongCodeIsRefused() {
        signIn("writer2@example.com", "writer2-pass")
        Robolectric.buildActivity(InviteInArticleCollaborationActivity::class.java, link("art-novel-4", "LTY4Q7")).setup().use { controller ->
            val host = controller.get()
            AccountSteps.idleUntil("the invited article") { AccountSteps.texts(host.window.decorView).contains("Letters to You") }
            val screen = host.supportFragmentManager.fragments.single { it is CollabNovelFragment }
            val b = DataBindingUtil.getBinding<BrabeRioContentBinding>(screen.requireView())!!
            assertEquals("A pen friend writes back, by your name.", b.tagView.text.toString())
            assertTrue(!b.actionButton.isEnabled)
            // The pen name to join under, from the writer's own.
            b.bannerImage.performClick()
            AccountSteps.idleUntil("the pen names") {
                host.supportFragmentManager.fragments.filterIsInstance<MelriDorPageDialogFragment>().any { d ->
                    d.view != null && AccountSteps.tree(d.requireView()).any { it is RecyclerView && it.childCount > 0 }
                }
            }
            val sheet = host.supportFragmentManager.fragments.filterIsInstance<MelriDorPageDialogFragment>().single()
            val list = AccountSteps.tree(sheet.requireView()).filterIsInstance<RecyclerView>().first { it.childCount > 0 }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).contains("K. Inkwell") }
            (AccountSteps.tree(row).firstOrNull { it.hasOnClickListeners() } ?: row).performClick()
            AccountSteps.idleUntil("the chosen pen name") { b.footerText.text.toString() == "K. Inkwell" && b.actionButton.isEnabled }
            b.actionButton.performClick()
            AccountSteps.idleUntil("the request sent") { AccountSteps.texts(b.root).contains("Back to home") }
            assertEquals("Invite in article collaboration title success", b.titleText.text.toString())
        }
        // The replacement keeps the request: the code now answers that the writer has asked already.
        val status = TestWebService.call { ManagerLocator.getArticleManager().getInvitationStatus("art-novel-4", "LTY4Q7") }
        assertEquals(VerifyInvitationStatus.AddInQueue, status.successOrNull()?.first)

        Robolectric.buildActivity(InviteInArticleCollaborationActivity::class.java, link("art-cartoon-1", "WRONG1")).setup().use { controller ->
            val host = controller.get()
            AccountSteps.idleUntil("the refusal") { AccountSteps.texts(host.window.decorView).contains("Wrong invitation code") }
        }
    }
}
