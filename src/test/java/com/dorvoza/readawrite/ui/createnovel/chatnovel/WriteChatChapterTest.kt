package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.net.Uri
import android.os.Looper
import android.view.View
import app.api.TestWebService
import com.dorvoza.readawrite.R
import org.junit.Assert.assertEquals
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.FileNotFoundException
import java.time.Duration

/** W5: the writer writes a chat-novel chapter in the chat editor: messages sent as the chapter's characters, saved, read back in order. */
// The chapter saved by one test is the one the next opens.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WriteChatChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Writing → "Group Chat at Midnight"'s manage row → overview → the row of its chapter "Message 1" → its edit button → the chat editor. */
    private fun inChatEditor(edit: (CreateChatNovelActivity) -> Unit) {
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Group Chat at Midnight").use { overview ->
                WritingSteps.explain {
                    Screen.see("Message 1", part = true)
                    Screen.tap("Edit")
                }
                Screen.follow(overview.get(), CreateChatNovelActivity::class.java).use { editor ->
                    WritingSteps.explain {
                        Screen.see("who changed the group photo?")
                        edit(editor.get())
                    }
                }
            }
        }
    }

    /** The view of [root] that a user knows by its picture's description. */
    private fun described(root: View, text: String): View {
        var found: View? = null
        Screen.waitFor("the button \"$text\"") { found = root.tree().firstOrNull { it.contentDescription == text && it.isShown }; found != null }
        return found!!
    }

    /** W5: two messages typed and sent as the chapter's first character, saved and published, show in the chapter's editor after the chapter's own. */
    @Test
    fun sentMessagesAreSavedAndRead() {
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        inChatEditor { editor ->
            val root = editor.window.decorView
            for (said in listOf("did anyone else hear that?", "I am turning my phone off")) {
                Screen.type(WritingSteps.field(), said)
                Screen.tap(described(root, "Send"))
                Screen.see(said)
            }
            // The editor keeps the draft on the server as the writer goes (every ten seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            // back (the editor's title): the editor asks to publish what changed; yes, then the kind of change
            Screen.tap("Message 1", root)
            Screen.tap("Yes")
            Screen.waitFor("the kind-of-change dialog") { Screen.texts().contains("Add content") }
            val kind = Screen.windows().last()
            Screen.tap("Add content", kind)
            Screen.tap(R.id.row10, kind)
            Screen.see("Placework publish successful")
            Screen.tap("Publish now")
            Screen.waitFor("the editor to close") { editor.isFinishing }
        }
        inChatEditor {
            val said = listOf("that photo was taken tonight. we were all home.", "did anyone else hear that?", "I am turning my phone off")
            said.forEach { Screen.see(it) }
            val texts = Screen.texts().filter { it in said }
            assertEquals(texts.toString(), said, texts.distinct())
        }
    }

    /** W5: a tap on a message's character picture opens its menu; its delete takes the message out of the list. */
    @Test
    fun theMenuOfAMessageDeletesIt() {
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        inChatEditor {
            Screen.tap(described(WritingSteps.rowOf(Screen.find("not me")), "Message menu"))
            Screen.tap("Delete")
            Screen.waitFor("the message to leave the list") { Screen.texts().none { it.trim() == "not me" } }
            Screen.see("who changed the group photo?")
        }
    }

    /** W5: a message's edit handle puts its text in the box; the edit bar's save sends the changed text in its place, kept in the draft. */
    @Test
    fun theMessageEditReplacesItsText() {
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        inChatEditor { editor ->
            val said = "that photo was taken tonight. we were all home."
            Screen.tap(described(WritingSteps.rowOf(Screen.find(said)), "Edit"))
            Screen.type(WritingSteps.field(text = said), "$said all of us.")
            Screen.tap("Save", editor.window.decorView)
            Screen.see("$said all of us.")
            Screen.waitFor("the message edited in place") { Screen.texts().none { it == said } }
            // The editor keeps the draft on the server as the writer goes (every ten seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            Screen.waitFor("the draft saved") { TestWebService.service.chapterDraft("ch-chat-1-1")?.contains("$said all of us.") == true }
            assertTrue(!TestWebService.service.chapterDraft("ch-chat-1-1")!!.contains("\"$said\""))
        }
    }

    /** W6: the chapter's characters picked from the editor: one that the chapter's messages use can't be left out. */
    @Test
    fun charactersUsedInTheChapterStayPicked() {
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        inChatEditor { editor ->
            Screen.tap(described(editor.window.decorView, "Characters"))
            val picker = Screen.view(R.id.list_layout)
            // Nok speaks in the chapter: taken out, the picker says it can't be.
            Screen.tap("Nok", picker)
            Screen.see("Char cant deselect title")
            Screen.tap("Dialog button confirm understand")
            Screen.see("Nok", picker)
            Screen.tap("Done")
            Screen.waitFor("the picker to close") { !picker.isShown }
        }
    }
}
