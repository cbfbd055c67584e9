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

    private fun CommentItemBinding2.shows(message: String) = AccountSteps.texts(root).any { it.trim() == message }

    /** Signed in as writer1, the writer page's Comment tab once [message]'s row shows; [block] gets the tab's rows. */
    private fun withCommentTab(message: String, block: (rows: () -> List<CommentItemBinding2>) -> Unit) {
        SettingsSteps.signIn("writer1@example.com", "writer1-pass")
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { c ->
            repeat(5) { SettingsSteps.settle() }
            // the user swipes to the Comment tab
            val page = DataBindingUtil.getBinding<PublisherInfoBinding2>(c.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            page.viewPager.currentItem = PublisherPagerAdapter.TabType.Comment.ordinal
            fun rows() = c.get().supportFragmentManager.all().filterIsInstance<PublisherCommentFragment>().filter { it.view != null }
                .flatMap { f -> AccountSteps.tree(f.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }.toList() }
            AccountSteps.idleUntil("$message in the tab") { rows().any { it.shows(message) } }
            block(::rows)
        }
    }

    /** The row's menu → block → confirm. */
    private fun blockFromMenu(row: CommentItemBinding2) {
        val context = RuntimeEnvironment.getApplication()
        row.arrowImage.performClick()
        SettingsSteps.settle()
        val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
        SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_comment_block))
        SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.hide_comment_confirm))
    }

    @Test
    fun aWriterBlocksACommenterFromTheCommentTab() {
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val mine = "Your letters read like my own."
        withCommentTab(mine) { rows ->
            val texts = rows().flatMap { AccountSteps.texts(it.root) }.map { it.trim() }
            // the tab holds the comments on the writer's latest work, a reader's beside Writer Two's
            assertTrue(texts.toString(), "I wrote back to the first letter in my head." in texts)
            blockFromMenu(rows().first { it.shows(mine) })
            AccountSteps.idleUntil("Writer Two blocked") { "Writer Two" in blocked() }
            assertFalse(blocked().toString(), "Reader Six" in blocked())
            // the blocked commenter's row leaves the tab; the reader's stays
            AccountSteps.idleUntil("Writer Two's comment gone from the tab") { rows().none { it.shows(mine) } }
            assertTrue(rows().any { it.shows("I wrote back to the first letter in my head.") })
        }
    }

    @Test
    fun aWriterBlocksAGuestCommenterByTheDeviceItsCommentNames() {
        // a guest's comment (user id 0), sent signed out from device-guest-1
        val guest = "Signed out, I still had to say: lovely letters."
        withCommentTab(guest) { rows ->
            blockFromMenu(rows().first { it.shows(guest) })
            AccountSteps.idleUntil("the guest's device blocked") { TestWebService.service.blockedCommentDevices("writer1@example.com") == listOf("device-guest-1") }
            AccountSteps.idleUntil("the guest's comment gone from the tab") { rows().none { it.shows(guest) } }
            assertTrue(rows().any { it.shows("I wrote back to the first letter in my head.") })
        }
    }
}
