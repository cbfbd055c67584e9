package app.block

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** B3: the privacy page's lists of blocked writers and blocked commenters; one of each is unblocked there. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
class BlockListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    private fun shownRow(root: View, text: String): View? {
        var view: View = AccountSteps.tree(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return null
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Opens the privacy page's list named by the row's text and unblocks the named entry, confirming in the app's dialog. */
    private fun unblock(listRow: String, name: String, confirm: String, shown: () -> List<String>): List<String> {
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            SettingsSteps.openFrom(main, SettingsSteps.accountRows(main).itemEight).use { settings ->
                val privacy = settings.get().supportFragmentManager.fragments.single { it is BlockSettingsFragment }
                val list = AccountSteps.tree(privacy.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the row $listRow") {
                    (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                        list.scrollToPosition(position)
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                        shownRow(list, listRow) != null
                    }
                }
                shownRow(list, listRow)!!.let { row -> (if (row.hasOnClickListeners()) row else AccountSteps.tree(row).first { it.hasOnClickListeners() }).performClick() }
                SettingsSteps.settle()
                AccountSteps.idleUntil("the block list") { settings.get().supportFragmentManager.fragments.any { it is BlockListFragment && it.isResumed } }
                val page = settings.get().supportFragmentManager.fragments.single { it is BlockListFragment }
                AccountSteps.idleUntil("the blocked $name") { shownRow(page.requireView(), name) != null }
                val before = shown()

                AccountSteps.tree(shownRow(page.requireView(), name)!!).filterIsInstance<RawButton>().first().performClick()
                AccountSteps.idleUntil("the unblock dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
                SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, confirm)
                AccountSteps.idleUntil("$name unblocked") { shown().size == before.size - 1 }
                AccountSteps.idleUntil("the list without $name") { shownRow(page.requireView(), name) == null }
                return before
            }
        }
    }

    @Test
    fun aBlockedWriterIsUnblocked() {
        SettingsSteps.signIn("reader3@example.com", "reader3-pass")
        fun blocked() = SettingsSteps.serviceAnswer("userSearchBlockPublisher").getAsJsonObject("data")
            .getAsJsonArray("block_publishers").map { it.asJsonObject.get("publisher_name").asString }
        val before = unblock(UiHelper.getString(R.string.block_item_type_mutual), "Lantern Press",
            UiHelper.getString(R.string.brabe_rio_share_binding_data), ::blocked)
        assertEquals(listOf("Lantern Press", "Inkwell House"), before)
        assertEquals(listOf("Inkwell House"), blocked())
    }

    @Test
    fun aBlockedCommenterIsUnblocked() {
        SettingsSteps.signIn("writer1@example.com", "writer1-pass")
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val before = unblock(UiHelper.getString(R.string.block_item_type_followers), "Reader Three",
            UiHelper.getString(R.string.globals_btn_confirm), ::blocked)
        assertEquals(listOf("Reader Three", "Reader Four"), before)
        assertEquals(listOf("Reader Four"), blocked())
    }
}
