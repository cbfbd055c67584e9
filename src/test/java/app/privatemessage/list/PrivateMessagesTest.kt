package app.privatemessage.list

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.CommentEditorBinding3
import app.callback3.ManagerLocator
import app.chat.ChatFragment
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Private messages: the inbox's offers page lists the user's conversations from the web service;
 * one opens in the chat, which refuses an empty message and shows a sent one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PrivateMessagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun shown(view: View) = AccountSteps.tree(view).filterIsInstance<TextView>().filter { it.isShown && it !is android.widget.EditText }.map { it.text.toString() }.toList()

    @Test
    fun theOffersPageListsTheConversationsAndAChatSendsAMessage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        val context = RuntimeEnvironment.getApplication()
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_inbox).performClick()
            idleUntil("the inbox tabs") { shown(activity.window.decorView).contains(context.getString(R.string.inbox_tab_offers)) }
            val tab = AccountSteps.tree(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == context.getString(R.string.inbox_tab_offers) }
            (tab.parent as View).performClick()
            val together = "Shall we write a story together?"
            idleUntil("the conversations") { shown(activity.window.decorView).contains(together) }
            // Each conversation shows who it is with and its last message.
            assertTrue(shown(activity.window.decorView).containsAll(listOf("Writer Two", "Reader Two", "Reader One", together,
                "Could I translate Dragon Homework for my class?", "Thank you for reading! A sequel is planned for next year.")))

            var row: View = AccountSteps.tree(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == together }
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            while (shadowOf(activity).nextStartedActivity != null) Unit
            AccountSteps.tree(row).first { it.hasOnClickListeners() }.performClick()
            AccountSteps.idle()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(NewPrivateMessageActivity::class.java.name, opened.component!!.className)

            Robolectric.buildActivity(NewPrivateMessageActivity::class.java, opened).setup().use { chat ->
                val root = chat.get().window.decorView
                idleUntil("the chat's messages") { shown(root).contains(together) }
                val fragment = chat.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
                val editor = DataBindingUtil.getBinding<CommentEditorBinding3>(fragment.requireView())!!

                // An empty message is refused with the app's notice, and nothing is sent.
                editor.mEditorAction.performClick()
                AccountSteps.idle()
                val notice = shown(ShadowDialog.getLatestDialog().window!!.decorView)
                assertTrue(notice.toString(), notice.contains(context.getString(R.string.content_validator_empty_empty)))
                ShadowDialog.getLatestDialog().dismiss()

                val reply = "Yes! Let us write about the lighthouse."
                editor.mEditorInput.setText(reply)
                editor.mEditorAction.performClick()
                idleUntil("the sent message") { shown(root).contains(reply) }
                // The field is emptied for the next message (the binding redraws it on the next frame).
                repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
                assertEquals("", editor.mEditorInput.text.toString())
            }
        }
    }
}
