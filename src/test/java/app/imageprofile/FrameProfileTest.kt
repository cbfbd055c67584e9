package app.imageprofile

import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.ItemCardBinding
import app.callback3.ManagerLocator
import app.comment.event.UserDetailFragment
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.user.UserDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A5: a Wink member opens the picture's sheet from the profile, asks for a frame, picks one in the
 * frame picker (Compose) and wears it; the web service replacement records it.
 */
@RunWith(RobolectricTestRunner::class)
class FrameProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Runs the main looper's tasks for a bounded number of steps, by its clock (the picker's page
     * dots and spinner animate without end, so the looper is never idle), and lays out the Compose
     * roots of the shown dialogs.
     */
    private fun frames() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
        roots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    private fun roots(): List<RootForTest> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { AccountSteps.tree(it.window!!.decorView).filterIsInstance<RootForTest>().toList() }

    /** The Compose semantics nodes of the shown dialogs (of the last one shown: the one on top). */
    private fun nodes(onTop: Boolean = false): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return (if (onTop) roots().takeLast(1) else roots()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps the innermost node that takes a tap and shows the text. */
    private fun tap(text: String, onTop: Boolean = false) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val node = nodes(onTop).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                repeat(5) { frames() }
                return
            }
            if (System.currentTimeMillis() > end) throw AssertionError("No \"$text\" to tap in ${nodes().flatMap { texts(it) }.distinct()}")
            frames()
        }
    }

    private fun wornFrame(): Int? {
        val userId = ManagerLocator.getUserManager().getCurrentUser()!!.userId!!.toInt()
        val list = SettingsSteps.serviceAnswer("userGetFrameProfileUserList", mapOf("user_id_list" to listOf(userId)))
            .getAsJsonObject("data").getAsJsonArray("frame_user_list")
        return list.firstOrNull()?.asJsonObject?.get("frame_id")?.asInt
    }

    @Test
    fun aWinkMemberPicksAFrameAndWearsIt() {
        assertTrue(AccountSteps.signIn("reader8@example.com", "reader8-pass"))
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            // The start asks the web service for the user's Wink membership.
            idleUntil("the Wink membership") { ManagerLocator.getUserManager().activityActiveFlow.value }
            // A new Wink member is offered the Wink page at the start (BecomeWinkDialog, over the whole screen): the user taps
            // what it shows ("View wink features"), which closes it, and comes back to the start.
            idleUntil("the Wink prompt") { main.supportFragmentManager.findFragmentByTag("becomeWinkDialog")?.isResumed == true }
            val prompt = main.supportFragmentManager.findFragmentByTag("becomeWinkDialog") as com.dorvoza.readawrite.ui.becomewink.BecomeWinkDialog
            Screen.tap(main.getString(R.string.view_wink_features), prompt.requireDialog().window!!.decorView)
            idleUntil("the Wink prompt closed") { main.supportFragmentManager.findFragmentByTag("becomeWinkDialog") == null }
            val settings = SettingsSteps.openAccountSettings(main).get()
            Screen.tap(settings.getString(R.string.open_edit_profile), settings.window.decorView)
            val profileActivity = Screen.follow(settings, UserDetailActivity::class.java).get()
            val profile = profileActivity.supportFragmentManager.fragments.single { it is UserDetailFragment } as UserDetailFragment
            // The picture's sheet: its frame option opens the frame picker (Compose: its grid is tapped through its semantics).
            Screen.tap(profileActivity.getString(R.string.layoutpass_instance), profileActivity.window.decorView)
            Screen.tap(profileActivity.getString(R.string.frame_profile))
            repeat(5) { frames() }
            assertTrue(profile.childFragmentManager.findFragmentByTag("frameProfileDialog") is FrameProfileDialogFragment)

            // The grid lists the frames; the one tapped opens the wearing sheet on it.
            tap("Night Sky")
            tap(RuntimeEnvironment.getApplication().getString(2131954171), onTop = true)

            val end = System.currentTimeMillis() + 10_000
            while (wornFrame() != 12 && System.currentTimeMillis() < end) frames()
            assertEquals(12, wornFrame())
            assertEquals(12, ManagerLocator.getUserManager().getCurrentUser()!!.profileFrameFlow.value?.pageCount)
        }
    }
}
