package app.privatemessage.list

import app.api.TestWebService
import app.callback3.ManagerLocator
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Private messages: the inbox's offers page lists the user's conversations from the web service;
 * one opens in the chat, which refuses an empty message and shows a sent one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PrivateMessagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1, signed in: launcher → Inbox → the offers tab → the conversation with Writer Two (its row's "Open conversation") → the chat: an empty send, then a message. */
    @Test
    fun theOffersPageListsTheConversationsAndAChatSendsAMessage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_inbox)
            Screen.tap(context.getString(R.string.inbox_tab_offers))
            val together = "Shall we write a story together?"
            // Each conversation shows who it is with and its last message.
            for (text in listOf("Writer Two", "Reader Two", "Reader One", together,
                    "Could I translate Dragon Homework for my class?", "Thank you for reading! A sequel is planned for next year.")) Screen.see(text)
            var row = Screen.find(together)
            while (row.parent !is RecyclerView) row = row.parent as View
            Screen.tap(context.getString(R.string.open_conversation), row)

            Screen.follow(controller.get(), NewPrivateMessageActivity::class.java).use { chat ->
                val root = chat.get().window.decorView
                Screen.see(together, root)

                // An empty message is refused with the app's notice, and nothing is sent.
                Screen.tap(R.id.editorAction, root)
                Screen.see(context.getString(R.string.content_validator_empty_empty), ShadowDialog.getLatestDialog().window!!.decorView)
                ShadowDialog.getLatestDialog().dismiss()

                val reply = "Yes! Let us write about the lighthouse."
                val field = Screen.view(R.id.row9, root) as EditText
                Screen.type(field, reply)
                Screen.tap(R.id.editorAction, root)
                Screen.see(reply, Screen.view(R.id.recyclerView3, root))
                // The field is emptied for the next message (the binding redraws it on the next frame).
                Screen.waitFor("the emptied field") { field.text.toString() == "" }
            }
        }
    }
}
