package com.dorvoza.readawrite.ui.melridor.braberio

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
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

    private fun tap(list: RecyclerView) {
        // on a row that takes no taps of its own, once the list stands still
        AccountSteps.idleUntil("the list to stop") { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        val time = SystemClock.uptimeMillis()
        val row = list.children.firstOrNull { r -> AccountSteps.tree(r).none { it.isClickable } }
        val y = row?.let { it.top + it.height / 2f } ?: (list.height - 10f)
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.width / 2f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, list.width / 2f, y, 0))
        waitFor(300)
    }

    /** W5: two messages typed and sent as the chapter's first character, saved and published, come after the chapter's five in the reader. */
    @Test
    fun sentMessagesAreSavedAndRead() {
        assertEquals(true, AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        openChatEditor { editor, binding ->
            val state = binding.brabeRioState!!
            assertEquals("Nok", state.selectedCharacter.get()!!.name)
            // The editor's list shows the chapter's messages.
            AccountSteps.idleUntil("the messages in the list") { "not me" in shown(binding.messageList) }
            val loaded = listOf("Midnight. The class group chat wakes up.", "who changed the group photo?", "that photo was taken tonight. we were all home.")
            assertTrue(shown(binding.messageList).toString(), shown(binding.messageList).containsAll(loaded))
            binding.inputField.setText("did anyone else hear that?")
            binding.view("sendButton").performClick()
            AccountSteps.idle()
            assertEquals("", binding.inputField.text.toString())
            binding.inputField.setText("I am turning my phone off")
            binding.view("sendButton").performClick()
            AccountSteps.idle()
            assertEquals(7, state.allItems.size)
            AccountSteps.idleUntil("the sent messages in the list") { shown(binding.messageList).containsAll(listOf("did anyone else hear that?", "I am turning my phone off")) }
            // The editor keeps the draft on the server as the writer goes (every ten seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            waitFor(2000)
            // Saved: the writer picks the kind of change, then publishes now from the save result.
            binding.view("saveEditButton").performClick()
            waitFor(300)
            val kind = ShadowDialog.getLatestDialog().window!!.decorView
            kind.findViewById<View>(R.id.row2).performClick()
            AccountSteps.idle()
            kind.findViewById<View>(R.id.row10).performClick()
            waitFor(3000)
            ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.row2).performClick()
            AccountSteps.idleUntil("the editor to close") { editor.isFinishing }
        }
        AccountSteps.signOut()
        assertEquals(true, AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val intent = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), "ch-chat-1-1", "art-chat-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val list = { AccountSteps.tree(root).filterIsInstance<RecyclerView>().first { it.adapter is app.reader.chapter.ChapterItemAdapter } }
            AccountSteps.idleUntil("the chapter in the reader") { AccountSteps.tree(root).any { it is RecyclerView && it.adapter is app.reader.chapter.ChapterItemAdapter } }
            repeat(12) { if (list().adapter!!.itemCount < 7) tap(list()) }
            val texts = AccountSteps.texts(list()).filter { it.isNotBlank() }
            val said = listOf("that photo was taken tonight. we were all home.", "did anyone else hear that?", "I am turning my phone off")
            assertEquals(texts.toString(), said, texts.filter { it in said })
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
        assertEquals(true, AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        openChatEditor { _, binding ->
            val list = binding.messageList
            val said = "that photo was taken tonight. we were all home."
            AccountSteps.idleUntil("the messages in the list") { said in shown(list) }
            val count = binding.brabeRioState!!.allItems.size
            val row = list.children.first { r -> said in AccountSteps.texts(r).map { it.trim() } }
            when (val item = DataBindingUtil.getBinding<ViewDataBinding>(row)) {
                is BrabeRioMessageBinding34 -> item.mEndFrame.performClick()
                is RelativeGridBinding -> item.bottomFrame.performClick()
                else -> error("row binding $item")
            }
            AccountSteps.idle()
            assertEquals(said, binding.inputField.text.toString())
            assertEquals("Pim", binding.brabeRioState!!.selectedCharacter.get()!!.name)
            binding.inputField.setText("$said all of us.")
            binding.view("saveEditButton").performClick()
            AccountSteps.idleUntil("the edited message in the list") { "$said all of us." in shown(list) && said !in shown(list) }
            assertEquals(count, binding.brabeRioState!!.allItems.size)
            // The editor keeps the draft on the server as the writer goes (every ten seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            AccountSteps.idleUntil("the draft saved") { TestWebService.service.chapterDraft("ch-chat-1-1")?.contains("$said all of us.") == true }
            assertTrue(!TestWebService.service.chapterDraft("ch-chat-1-1")!!.contains("\"$said\""))
        }
    }

    /** W6: the chapter's characters picked from the editor: one that the chapter's messages use can't be left out. */
    @Test
    fun charactersUsedInTheChapterStayPicked() {
        assertEquals(true, AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        openChatEditor { editor, binding ->
            binding.view("settingsButton").performClick()
            AccountSteps.idle()
            val picker = editor.supportFragmentManager.fragments.filterIsInstance<BrabeRioChooseCharactersFragment>().single()
            val list = AccountSteps.tree(picker.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the chapter's characters") { list.childCount == 2 }
            // Nok speaks in the chapter: taken out, the picker says it can't be.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            AccountSteps.idle()
            assertTrue(AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).toString(),
                AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Char cant deselect title"))
            // Done: both stay the chapter's characters.
            val actions = DataBindingUtil.getBinding<app.binding.RecyclerListBinding3>(picker.requireView())!!
            (app.binding.ActionItemBinding::class.java.getDeclaredField("secondText").apply { isAccessible = true }.get(actions) as View).performClick()
            AccountSteps.idleUntil("the picker to close") { editor.supportFragmentManager.fragments.none { it is BrabeRioChooseCharactersFragment } }
            assertEquals(listOf("Nok", "Pim"), binding.brabeRioState!!.selectedCharacters.map { it.name })
        }
    }
}
