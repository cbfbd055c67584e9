/*
 * One test walks from the launcher to the privacy page's tag list, opens the add sheet, searches
 * for a tag and blocks it, then unblocks it from its list row. Each step is checked against the
 * web service's tag block list rather than only the screen: first that list must hold exactly that
 * tag, then it must be empty. The service starts once for the class, and the account signs out
 * after the test.
 */
package app.block

import android.view.View
import android.widget.EditText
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

/** B3: Account → "Privacy setting" → the tag block list: a tag blocked from its search sheet shows in the list and is unblocked there. */
@RunWith(RobolectricTestRunner::class)
class BlockTagListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    private fun rowOf(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun blocked(): List<String> = SettingsSteps.serviceAnswer("userSearchBlockTag").getAsJsonObject("data")
        .getAsJsonArray("block_tags").map { it.asJsonObject.get("tag_name").asString }

    @Test
    fun aTagIsBlockedAndUnblocked() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_privacy_setting)).use { settings ->
                val root = settings.get().window.decorView
                Screen.tap(UiHelper.getString(R.string.block_item_type_group), root)
                // Only a shown RawButton with a measured height counts, so a hidden one or one not
                // yet laid out is skipped.
                Screen.waitFor("the tag block list's button") { root.tree().any { it is RawButton && it.isShown && it.height > 0 } }
                Screen.tap(root.tree().first { it is RawButton && it.isShown && it.height > 0 })

                // The search sheet opens in a window of its own, taken as the last one open.
                val sheet = Screen.windows().last()
                Screen.type(sheet.tree().filterIsInstance<EditText>().first { it.isShown }, "dragons")
                // The result is a shown TextView reading the tag, which leaves out the EditText
                // holding the same typed text.
                fun result() = sheet.tree().lastOrNull { it is android.widget.TextView && it !is EditText && it.isShown && it.text.toString() == "dragons" }
                Screen.waitFor("the tag dragons found") { result() != null }
                Screen.tap(result()!!)
                // The last shown RawButton of the sheet is taken as its confirm button.
                Screen.tap(sheet.tree().last { it is RawButton && it.isShown })
                AccountSteps.idleUntil("the blocked tag") { blocked() == listOf("dragons") }

                Screen.tap(rowOf(Screen.see("dragons", root)).tree().filterIsInstance<RawButton>().first())
                AccountSteps.idleUntil("the unblocked tag") { blocked().isEmpty() }
                assertEquals(emptyList<String>(), blocked())
            }
        }
    }
}
