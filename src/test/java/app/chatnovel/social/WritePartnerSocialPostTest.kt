package app.chatnovel.social

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dorvoza.readawrite.Screen.tree
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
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

/** W7: a partner's social post written in the chat chapter from the chat editor's partner-post button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WritePartnerSocialPostTest {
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

    /** W7: the partner's post: refused without its author's name, then written and kept in the chapter's draft. */
    @Test
    fun partnerPostIsKeptInTheChapter() {
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Group Chat at Midnight").use { overview ->
                Screen.tap("Edit")
                Screen.follow(overview.get(), CreateChatNovelActivity::class.java).use { editor ->
                    WritingSteps.explain {
                        val said = "the generator hums all night on our floor"
                        Screen.see("who changed the group photo?")
                        Screen.tap(editor.get().getString(R.string.partner_post))
                        // the post's fields, as they stand: its author's name first, its text third (counted below it, "0/500")
                        val post = WritingSteps.rowOf(Screen.find("0/500"))
                        val fields = post.tree().filterIsInstance<EditText>().toList()
                        // A post without its author's name is refused.
                        Screen.type(fields[2], said)
                        Screen.tap(described("Close"))
                        Screen.tap("Exit dialog save exit")
                        Screen.see("Post discard title")
                        Screen.tap("Common label save")
                        // Its author's name given, it is saved into the chapter.
                        Screen.type(fields[0], "Pim")
                        Screen.tap(described("Close"))
                        Screen.tap("Exit dialog save exit")
                        Screen.see("Pim $said")
                        // The editor keeps the draft on the server as the writer goes (every ten seconds).
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
                        Screen.waitFor("the draft saved") { TestWebService.service.chapterDraft("ch-chat-1-1")?.contains(said) == true }
                    }
                }
            }
        }
    }
}
