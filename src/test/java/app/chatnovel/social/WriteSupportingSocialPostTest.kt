package app.chatnovel.social

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.EditText
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.ui.view.FixRatioImageView
import com.yalantis.ucrop.UCropActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

/** W7: the supporting character's social post written in the chat chapter from the chat editor, its picture picked on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WriteSupportingSocialPostTest {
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

    /** W7: the supporting character's post: its author picked from the chapter's characters; refused without its picture, then kept with it in the chapter's draft. */
    @Test
    fun supportingPostIsKeptInTheChapter() {
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        // the picture on the device that the system's picker hands back
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "generator.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5, 6)) }
        WritingSteps.signIn("writer2@example.com", "writer2-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Group Chat at Midnight").use { overview ->
                Screen.tap("Edit")
                Screen.follow(overview.get(), CreateChatNovelActivity::class.java).use { editor ->
                    WritingSteps.explain {
                        val said = "the generator hums all night on our floor"
                        Screen.see("who changed the group photo?")
                        Screen.tap(editor.get().getString(R.string.supporting_post))
                        // the post's fields, as they stand: its author's name first, its text last (counted below it, "0/240")
                        val post = { WritingSteps.rowOf(Screen.find("/240", part = true)) }
                        // its author: one of the chapter's characters (the tap area's word is the one the layout pass gives it)
                        Screen.tap("Content image", post())
                        Screen.tap("Nok")
                        Screen.see("Nok", post())
                        Screen.type(post().tree().filterIsInstance<EditText>().last(), said)
                        // A supporting character's post without its picture is refused.
                        Screen.tap(described("Close"))
                        Screen.tap("Exit dialog save exit")
                        Screen.see("Post discard title")
                        Screen.tap("Common label save")
                        // its picture: the picture sheet's upload row, the system's picker, the crop screen
                        val pickPicture = { beforeUpload: () -> Unit ->
                            Screen.tap(post().tree().filterIsInstance<FixRatioImageView>().single())
                            Screen.tap(described(editor.get().getString(R.string.upload_picture)))
                            var picker: Intent? = null
                            Screen.waitFor("the system's picker") {
                                picker = generateSequence { shadowOf(editor.get()).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_GET_CONTENT }?.intent
                                picker != null
                            }
                            // the system's picker hands back the picture the user picks
                            shadowOf(editor.get()).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
                            Screen.follow(editor.get(), UCropActivity::class.java).use { crop ->
                                beforeUpload()
                                shadowOf(editor.get()).receiveResult(crop.intent, shadowOf(crop.get()).resultCode, shadowOf(crop.get()).resultIntent)
                            }
                        }
                        // An upload that fails (the connection lost) leaves the picture to be picked again.
                        pickPicture { TestWebService.service.stop() }
                        Screen.waitFor("the upload refused") {
                            ShadowToast.getTextOfLatestToast() == editor.get().getString(R.string.connection_error_message, "") &&
                                post().tree().filterIsInstance<ProgressBar>().none { it.isShown }
                        }
                        TestWebService.service.restart()
                        pickPicture {}
                        Screen.waitFor("the picture uploaded") { post().tree().filterIsInstance<ProgressBar>().none { it.isShown } }
                        Screen.tap(described("Close"))
                        Screen.tap("Exit dialog save exit")
                        Screen.see(said)
                        // The editor keeps the draft on the server as the writer goes (every ten seconds).
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
                        Screen.waitFor("the draft saved") { TestWebService.service.chapterDraft("ch-chat-1-1")?.let { said in it && "/upload/" in it } == true }
                    }
                }
            }
        }
    }
}
