/*
 * Both tests sign in, open the privacy page from the launcher's account tab and unblock one name
 * through the shared unblock helper. The helper reads the web service's block list through a query
 * it is handed. It returns that list as it stood before the tap. Each test then compares it with
 * the list the service reports afterwards, expecting exactly the tapped name to be gone. The web
 * service starts once for the class, and each test signs out after it runs.
 */
package app.block

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B3: Account → "Privacy setting" → the lists of blocked writers and blocked commenters; one of each is unblocked there. */
@RunWith(RobolectricTestRunner::class)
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

    /** The list row that [name] stands in. */
    private fun rowOf(name: View): View {
        var row = name
        // Climbs the parents up to the view that sits directly in the RecyclerView, which is the
        // whole row holding the unblock button.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** From the launcher: the privacy page's list named [listRow]; [name]'s unblock button, confirmed with [confirm] in the app's dialog. */
    private fun unblock(listRow: String, name: String, confirm: String, shown: () -> List<String>): List<String> {
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_privacy_setting)).use { settings ->
                val root = settings.get().window.decorView
                Screen.tap(listRow, root)
                val before = shown()
                // The first RawButton within the name's row is taken as its unblock button.
                Screen.tap(rowOf(Screen.see(name, root)).tree().filterIsInstance<RawButton>().first())
                Screen.tap(confirm)
                // Waits on the service's list, not on the screen, until it holds one name fewer
                // than before; the screen check follows.
                AccountSteps.idleUntil("$name unblocked") { shown().size == before.size - 1 }
                Screen.waitFor("the list without $name") { root.tree().none { it is TextView && it.isShown && it.text.toString() == name } }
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
        // The service's list before the tap, in its own order: both blocked writers.
        assertEquals(listOf("Lantern Press", "Inkwell House"), before)
        assertEquals(listOf("Inkwell House"), blocked())
    }

    @Test
    fun aBlockedCommenterIsUnblocked() {
        SettingsSteps.signIn("writer1@example.com", "writer1-pass")
        // Commenter blocks come from a different service call, whose data is a plain array of
        // display names.
        fun blocked() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
            .map { it.asJsonObject.get("local_display_name").asString }
        val before = unblock(UiHelper.getString(R.string.block_item_type_followers), "Reader Three",
            UiHelper.getString(R.string.globals_btn_confirm), ::blocked)
        assertEquals(listOf("Reader Three", "Reader Four"), before)
        assertEquals(listOf("Reader Four"), blocked())
    }
}
