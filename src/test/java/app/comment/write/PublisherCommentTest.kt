package app.comment.write

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.binding.PublisherInfoBinding2
import app.dialog.popup.ListPopupDialog
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPagerAdapter
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** W15: on their own writer page's Comment tab a writer sees the comments on their latest work and blocks a commenter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PublisherCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aWriterBlocksACommenterFromTheCommentTab() {
        SettingsSteps.signIn("writer1@example.com", "writer1-pass")
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { c ->
            repeat(5) { SettingsSteps.settle() }
            // the user swipes to the Comment tab
            val page = DataBindingUtil.getBinding<PublisherInfoBinding2>(c.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            page.viewPager.currentItem = PublisherPagerAdapter.TabType.Comment.ordinal
            fun rows() = c.get().supportFragmentManager.all().filterIsInstance<PublisherCommentFragment>().filter { it.view != null }
                .flatMap { f -> AccountSteps.tree(f.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }.toList() }
            AccountSteps.idleUntil("Writer Two's comment in the tab") {
                rows().any { r -> AccountSteps.texts(r.root).any { it.trim() == "Your letters read like my own." } }
            }
            val texts = rows().flatMap { AccountSteps.texts(it.root) }.map { it.trim() }
            // the tab holds the comments on the writer's latest work, a reader's beside Writer Two's
            assertTrue(texts.toString(), "I wrote back to the first letter in my head." in texts)
            val row = rows().first { r -> AccountSteps.texts(r.root).any { it.trim() == "Your letters read like my own." } }
            row.arrowImage.performClick()
            SettingsSteps.settle()
            val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
            SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_comment_block))
            SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.hide_comment_confirm))
            AccountSteps.idleUntil("Writer Two blocked") { "Writer Two" in blocked() }
            assertFalse(blocked().toString(), "Reader Six" in blocked())
            // the blocked commenter's row leaves the tab; the reader's stays
            AccountSteps.idleUntil("Writer Two's comment gone from the tab") {
                rows().none { r -> AccountSteps.texts(r.root).any { it.trim() == "Your letters read like my own." } }
            }
            assertTrue(rows().any { r -> AccountSteps.texts(r.root).any { it.trim() == "I wrote back to the first letter in my head." } })
        }
    }
}
