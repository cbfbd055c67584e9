package app.braberio.social

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.children
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.FragmentCreateBrabeRioBinding
import app.binding.NovelDetailBinding4
import app.binding.NovelSummaryManageItemBinding
import app.braberio.create.MelriDorSummaryInfoFragment
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.melridor.braberio.AddEditYourNameFragment
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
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
import java.io.FileNotFoundException
import java.time.Duration

/** W7: the partner's post, written in the chat chapter from the chat editor; saved, it is read in the reader. */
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
                    AccountSteps.idleUntil("the chapter's messages in the editor") { binding.brabeRioState!!.allItems.size == 5 }
                    waitFor(500)
                    edit(editor.get(), binding)
                }
            }
        }
    }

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

    /** W7: the partner's post (the left speaker button): refused without its author's name, then written, saved into the chapter, published and read. */
    @Test
    fun partnerPostIsSavedAndRead() {
        assertEquals(true, AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        openChatEditor { editor, binding ->
            binding.view("leftSpeakerButton").performClick()
            AccountSteps.idle()
            val social = editor.supportFragmentManager.fragments.filterIsInstance<CreateBrabeRioSocialFragment>().single()
            val list = AccountSteps.tree(social.requireView()).filterIsInstance<RecyclerView>().first()
            val post = DataBindingUtil.getBinding<app.binding.BrabeRioSocialItemBinding3>(list.getChildAt(0))!!
            val bar = DataBindingUtil.getBinding<app.binding.NovelListBinding>(social.requireView())!!.emptyView
            val close = app.binding.BrabeRioStatusBinding2::class.java.getDeclaredField("iconFourth").apply { isAccessible = true }.get(bar) as View
            // A post without its author's name is refused.
            post.input4.setText("the generator hums all night on our floor")
            close.performClick()
            AccountSteps.idle()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.row4).performClick()
            AccountSteps.idle()
            assertTrue(AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Post discard title"))
            post.input1.setText("Pim")
            close.performClick()
            AccountSteps.idle()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.row4).performClick()
            AccountSteps.idleUntil("the post in the chapter") { binding.brabeRioState!!.allItems.size == 6 }
            val saved = binding.brabeRioState!!.allItems.filterIsInstance<app.braberio.create.CreateBrabeRioSocialViewModel>().single().model.model
            assertEquals(listOf(app.braberio.message.Character.Partner, "Pim", "the generator hums all night on our floor"), listOf(saved.type, saved.author.userName, saved.content.content))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            waitFor(2000)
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
            repeat(12) { if (list().adapter!!.itemCount < 6) tap(list()) }
            val texts = AccountSteps.texts(list())
            assertTrue(texts.toString(), texts.any { it.contains("the generator hums all night on our floor") })
            assertTrue(texts.toString(), texts.any { it.contains("Pim") })
        }
    }
}
