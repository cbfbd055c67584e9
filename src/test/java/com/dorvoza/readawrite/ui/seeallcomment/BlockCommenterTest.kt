package com.dorvoza.readawrite.ui.seeallcomment

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.block.BlockListFragment
import app.block.BlockSettingsFragment
import app.dialog.popup.ListPopupDialog
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * B3: a writer blocks a reader from the comment menu on their own article, confirming in the app's
 * dialog; the replacement keeps the reader among the writer's blocked commenters and the privacy
 * page's list of them shows the reader.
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

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun shown(root: View, text: String) = AccountSteps.tree(root).any { it is TextView && it.isShown && it.text.toString() == text }

    @Test
    fun aWriterBlocksACommenterFromTheCommentMenu() {
        SettingsSteps.signIn("writer2@example.com", "writer2-pass")
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val context = RuntimeEnvironment.getApplication()
        val intent = ArticleDetailActivity.createIntentToComment(context, "art-novel-3", 1)
        Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            repeat(15) { SettingsSteps.settle() }
            val sheet = controller.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single()
            val row = AccountSteps.tree(sheet.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }
                .first { r -> AccountSteps.texts(r.root).any { it.trim() == "The night-sea chapters are my favourite." } }
            row.arrowImage.performClick()
            SettingsSteps.settle()
            val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
            SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_comment_block))
            SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.hide_comment_confirm))
            AccountSteps.idleUntil("Reader Five blocked") { "Reader Five" in blocked() }
            assertEquals(listOf("Reader Five"), blocked())
        }
        // Account → settings → privacy → blocked commenters
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            SettingsSteps.openFrom(main, SettingsSteps.accountRows(main).itemEight).use { settings ->
                val privacy = settings.get().supportFragmentManager.fragments.single { it is BlockSettingsFragment }
                val list = AccountSteps.tree(privacy.requireView()).filterIsInstance<RecyclerView>().first()
                val label = context.getString(R.string.block_item_type_followers)
                AccountSteps.idleUntil("the row $label") {
                    (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); SettingsSteps.settle(); shown(list, label) }
                }
                SettingsSteps.tapText(list, label)
                AccountSteps.idleUntil("Reader Five in the list") {
                    settings.get().supportFragmentManager.fragments.filterIsInstance<BlockListFragment>().any { it.view != null && shown(it.requireView(), "Reader Five") }
                }
            }
        }
    }
}
