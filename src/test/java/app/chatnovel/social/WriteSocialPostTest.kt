package app.chatnovel.social

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.FileNotFoundException
import java.time.Duration

/** W7: a social post written in the chat chapter from the chat editor's narrator-post button, with a comment and a reply. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WriteSocialPostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** The view of the top window that a user knows by its picture's description. */
    private fun described(text: String): View {
        var found: View? = null
        Screen.waitFor("the button \"$text\"") { found = Screen.windows().last().tree().firstOrNull { it.contentDescription == text && it.isShown }; found != null }
        return found!!
    }

    /** The input fields of the list row that shows [text], in the order they stand. */
    private fun fieldsOf(text: String): List<EditText> = WritingSteps.rowOf(Screen.find(text)).tree().filterIsInstance<EditText>().toList()

    /** The input fields of the row just above the one that shows [text] (the comment or reply that its button added last). */
    private fun fieldsAbove(text: String): List<EditText> {
        val row = WritingSteps.rowOf(Screen.find(text))
        val list = row.parent as ViewGroup
        return list.getChildAt(list.indexOfChild(row) - 1).tree().filterIsInstance<EditText>().toList()
    }

    /** Closed, asked to save: refused with the post's error while a field it needs is empty. */
    private fun closeAndSave() {
        Screen.tap(described("Close"))
        Screen.tap("Exit dialog save exit")
    }

    /** W7: the narrator's post: refused without its text, and with a reply that names no writer; then kept in the chapter's draft with its comment and reply. */
    @Test
    fun socialPostIsKeptInTheChapter() {
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Group Chat at Midnight").use { overview ->
                Screen.tap("Edit")
                Screen.follow(overview.get(), CreateChatNovelActivity::class.java).use { editor ->
                    WritingSteps.explain {
                        val said = "the lights went out on every floor but ours"
                        Screen.see("who changed the group photo?")
                        Screen.tap(editor.get().getString(R.string.narrator_post))
                        // the post's fields, as they stand: its writer first, its text second
                        Screen.type(fieldsOf("Add character")[0], "Nok")
                        closeAndSave()
                        Screen.see("Post discard title")
                        Screen.tap("Common label save")
                        Screen.type(fieldsOf("Add character")[1], said)
                        // a comment under it (its writer, then its text), and a reply to the comment with no writer named
                        Screen.tap("Add comment")
                        Screen.type(fieldsAbove("Add reply")[0], "Pim")
                        Screen.type(fieldsAbove("Add reply")[1], "ours is the only floor with a generator")
                        Screen.tap("Add reply")
                        Screen.type(fieldsAbove("Add reply")[1], "then why is it dark in the stairwell")
                        closeAndSave()
                        Screen.see("Post discard title")
                        Screen.tap("Common label save")
                        Screen.type(fieldsAbove("Add reply")[0], "Nok")
                        closeAndSave()
                        Screen.see(said, part = true)
                        // The editor keeps the draft on the server as the writer goes (every ten seconds).
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
                        Screen.waitFor("the draft saved") {
                            TestWebService.service.chapterDraft("ch-chat-1-1")?.let { draft ->
                                listOf(said, "ours is the only floor with a generator", "then why is it dark in the stairwell").all { it in draft }
                            } == true
                        }
                    }
                }
            }
        }
    }
}
