package app.prisarex

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.SpeciesGridBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.tree
import app.reader.comment.CommentParagraphViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * R9 (its first step): in a text chapter a tap on a paragraph (the page's script calls the reader's
 * showHighlightMenu) opens the paragraph's emoji panel, which stays shown once its emoji have loaded,
 * with the paragraph's comment count; a tap on an emoji reacts; its comment row opens the sheet of the paragraph's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ParagraphCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }

        private const val PARAGRAPH = "Every night Mara climbed the hundred steps of the lantern tower."
    }

    @Test
    fun paragraphTapShowsItsEmojiPanel() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        val intent = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            idleUntil("the reader view") { tree(root).filterIsInstance<ReaderView>().any() }
            AccountSteps.idle()
            // The page's script reports the tapped paragraph: its id, text and comment count.
            tree(root).filterIsInstance<ReaderView>().first().showHighlightMenu(100, 300, PARAGRAPH, 1, "2", false, "0")
            AccountSteps.idle()
            val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }
            val panel = DataBindingUtil.findBinding<SpeciesGridBinding>(tree(sheet.window!!.decorView).first { it.id == R.id.overlayFrame })!!
            // The panel has loaded the emoji and the reader's own reaction.
            val model = SpeciesGridBinding::class.java.getDeclaredField("paragraphViewModel").apply { isAccessible = true }.get(panel) as CommentParagraphViewModel
            idleUntil("the emoji") { model.isEnabled() }
            assertTrue(panel.root.isShown && panel.leftLayout.isShown)
            assertTrue(tree(panel.root).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "2" })
            // A tap on the first emoji reacts: the replacement keeps it as this reader's, and the panel's counts take it in.
            val emoji = model.firstEmojiSlot.value!!.emojiId
            panel.firstContainer.performClick()
            idleUntil("the reaction") { model.pendingEmojiId == emoji }
            assertEquals(emoji, TestWebService.call { ManagerLocator.getCommentService().loadEmojiParagraph("art-novel-1", "ch-novel-1-1", 1) }.success!!.first)
            assertEquals(1, model.emojiCounts!!.single { it.endIndex == emoji }.startIndex)
            // The comment row opens the paragraph's comments sheet, listing the paragraph's two comments.
            panel.bottomLayout.performClick()
            AccountSteps.idle()
            val comments = controller.get().supportFragmentManager.fragments.filterIsInstance<PrisaRexFragment>().single()
            val seeded = listOf("The tower steps feel real.", "I counted the steps with her.")
            idleUntil("the paragraph's comments") {
                val shown = tree(comments.dialog!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
                seeded.all { text -> shown.any { it.contains(text) } }
            }
        }
    }
}
