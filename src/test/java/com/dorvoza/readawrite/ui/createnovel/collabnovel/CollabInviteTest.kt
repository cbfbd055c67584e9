package com.dorvoza.readawrite.ui.createnovel.collabnovel

import android.content.Intent
import android.net.Uri
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import org.junit.Assert.assertEquals
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import android.view.View
import android.widget.TextView
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertNotNull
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

    /** The link as a browser hands it on: the manifest's filter picks the invitation screen. */
    private fun link(articleGuid: String, code: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.readawrite.com/join/$articleGuid/$code")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(InviteInArticleCollaborationActivity::class.java.name, target.name)
        return intent
    }

    @Test
    fun aWriterAsksToJoinWithTheInvitationAndAWrongCodeIsRefused() {
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        Robolectric.buildActivity(InviteInArticleCollaborationActivity::class.java, link("art-novel-4", "LTY4Q7")).setup().use { _ ->
            WritingSteps.explain {
                Screen.see("Letters to You")
                Screen.see("A pen friend writes back, by your name.")
                val join = Screen.find("Article invite collaborative authors", part = true)
                assertTrue(!join.isEnabled && !(join.parent as View).isEnabled)
                // The pen name to join under, from the writer's own.
                Screen.tap(Screen.windows().last().tree().first { it.contentDescription == "Choose pen name" && it.isShown })
                // each pen name shows its selection box beside it
                assertNotNull((Screen.see("K. Inkwell", Screen.windows().last()) as TextView).compoundDrawablesRelative[0])
                Screen.tap("K. Inkwell", Screen.windows().last())
                Screen.see("K. Inkwell")
                Screen.tap("Article invite collaborative authors", part = true)
                Screen.see("Back to home")
                Screen.see("Invite in article collaboration title success")
            }
        }
        // The replacement keeps the request: the code now answers that the writer has asked already.
        val status = TestWebService.call { ManagerLocator.getArticleManager().getInvitationStatus("art-novel-4", "LTY4Q7") }
        assertEquals(VerifyInvitationStatus.AddInQueue, status.successOrNull()?.first)

        Robolectric.buildActivity(InviteInArticleCollaborationActivity::class.java, link("art-cartoon-1", "WRONG1")).setup().use { _ ->
            Screen.see("Wrong invitation code")
        }
    }
}
