package com.dorvoza.readawrite.ui.seeallcomment

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * B3: the story's writer blocks a reader from the comment menu at the end of a chapter, confirming
 * in the app's dialog; the reader's comment leaves the list, the replacement keeps the reader among
 * the writer's blocked commenters and the privacy page's list of them shows the reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class BlockCommenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** From the launcher, writer1 → The Lantern Keeper → Chapter 1 → reader2's comment's "Comment options" → block → confirm. */
    @Test
    fun aWriterBlocksACommenterFromTheCommentMenu() {
        SettingsSteps.signIn("writer1@example.com", "writer1-pass")
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val context = RuntimeEnvironment.getApplication()
        val message = "Waiting for the next chapter!"
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val root = reader.window.decorView
            var row = Screen.see(message, root)
            while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is CommentItemBinding2) row = row.parent as View
            Screen.tap(DataBindingUtil.getBinding<CommentItemBinding2>(row)!!.arrowImage)
            Screen.tap(context.getString(R.string.comment_item_option_comment_block))
            Screen.tap(context.getString(R.string.hide_comment_confirm))
            Screen.waitFor("Reader Two blocked") { "Reader Two" in blocked() }
            assertEquals(listOf("Reader Three", "Reader Four", "Reader Two"), blocked())
            Screen.waitFor("the comment gone from the list") { root.tree().none { it is TextView && it.isShown && it.text.toString().trim() == message } }
        }
        // Account → Privacy setting → blocked commenters
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_privacy_setting)).use { settings ->
                val root = settings.get().window.decorView
                Screen.tap(context.getString(R.string.block_item_type_followers), root)
                Screen.see("Reader Two", root)
            }
        }
    }
}
