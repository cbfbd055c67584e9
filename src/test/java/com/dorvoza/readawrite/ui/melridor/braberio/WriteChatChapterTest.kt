package com.dorvoza.readawrite.ui.melridor.braberio

import android.net.Uri
import android.os.Looper
import androidx.core.view.children
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BrabeRioMessageBinding34
import app.binding.RelativeGridBinding
import app.api.TestWebService
import app.binding.FragmentCreateBrabeRioBinding
import app.binding.NovelDetailBinding4
import app.binding.NovelSummaryManageItemBinding
import app.braberio.create.MelriDorSummaryInfoFragment
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.renvevio.WritingSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.FileNotFoundException
import java.time.Duration

/** W5: the writer writes a chat-novel chapter in the chat editor: messages sent as the chapter's characters, saved, read back in order. */
// The chapter saved by one test is the one the next opens: the delete, which counts what it found, goes last.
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

    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
    }

    private fun FragmentCreateBrabeRioBinding.view(name: String): View =
        FragmentCreateBrabeRioBinding::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as View

    /** Signs in as the writer of "Group Chat at Midnight", opens its overview and, from the row of its chapter "Message 1", the chat editor. */
    private fun openChatEditor(edit: (CreateBrabeRioActivity, FragmentCreateBrabeRioBinding) -> Unit) {
        // The editor's image row asks the content resolver for its picture's preview: a device has no content provider for an
        // https address (FileNotFoundException, no preview), where Robolectric's resolver would hand a stream it can't read.
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "Group Chat at Midnight" } }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.trim() == "Group Chat at Midnight" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { overview ->
                val host = overview.get()
                val fragment = host.supportFragmentManager.fragments.single { it is MelriDorSummaryInfoFragment } as MelriDorSummaryInfoFragment
                val chapters = AccountSteps.tree(fragment.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Message 1") } }
                val chapterRow = (0 until chapters.childCount).map { chapters.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.contains("Message 1") } }
                // A chat chapter's row: a tap opens its editor.
                DataBindingUtil.getBinding<NovelSummaryManageItemBinding>(chapterRow)!!.itemLayout.performClick()
                AccountSteps.idle()
                Robolectric.buildActivity(CreateBrabeRioActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { editor ->
                    val screen = editor.get().supportFragmentManager.fragments.filterIsInstance<AddEditYourNameFragment>().single()
                    val binding = DataBindingUtil.getBinding<FragmentCreateBrabeRioBinding>(screen.requireView())!!
                    AccountSteps.idleUntil("the chapter's messages in the editor") { binding.brabeRioState!!.allItems.size >= 5 }
                    waitFor(500)
                    edit(editor.get(), binding)
                }
            }
        }
    }

    private fun shown(list: RecyclerView): List<String> = AccountSteps.texts(list).map { it.trim() }

    /** Writing → "Group Chat at Midnight"'s manage row → overview → the row of its chapter "Message 1" → its edit button → the chat editor. */
    private fun inChatEditor(edit: (CreateBrabeRioActivity) -> Unit) {
        val photo = Uri.parse("https://cdn.readawrite.example/chat/ch-chat-1-1/photo.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { throw FileNotFoundException("No content provider: $photo") }
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Group Chat at Midnight").use { overview ->
                WritingSteps.explain {
                    Screen.see("Message 1", part = true)
                    Screen.tap("Edit")
                }
                Screen.follow(overview.get(), CreateBrabeRioActivity::class.java).use { editor ->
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

    /** W5: a tap on a message of the editor's list opens its menu; its delete takes the message out of the list. */
    @Test
    fun theMenuOfAMessageDeletesIt() {
        assertEquals(true, AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        openChatEditor { _, binding ->
            val list = binding.messageList
            AccountSteps.idleUntil("the messages in the list") { "not me" in shown(list) }
            val count = binding.brabeRioState!!.allItems.size
            val row = list.children.first { r -> "not me" in AccountSteps.texts(r).map { it.trim() } }
            when (val item = DataBindingUtil.getBinding<ViewDataBinding>(row)) {
                is BrabeRioMessageBinding34 -> item.mTopFrame.performClick()
                is RelativeGridBinding -> item.rootFrame.performClick()
                else -> error("row binding $item")
            }
            AccountSteps.idle()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            menu.performIdentifierAction(menu.getItem(0).itemId, 0)
            AccountSteps.idleUntil("the message to leave the list") { "not me" !in shown(list) }
            assertEquals(count - 1, binding.brabeRioState!!.allItems.size)
            assertTrue(shown(list).toString(), shown(list).contains("who changed the group photo?"))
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
