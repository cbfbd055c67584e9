package app.block

import android.view.View
import android.widget.EditText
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

/** B3: a tag is blocked from the tag block list's search sheet, shows in the list, and is unblocked there. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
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

    private fun rowOf(root: View, text: String): View {
        fun shown(it: View) = it is TextView && it !is EditText && it.isShown && it.text.toString() == text
        AccountSteps.idleUntil("the row $text") { AccountSteps.tree(root).any { shown(it) } }
        var view: View = AccountSteps.tree(root).first { shown(it) }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun tap(row: View) {
        (if (row.hasOnClickListeners()) row else AccountSteps.tree(row).first { it.hasOnClickListeners() }).performClick()
        SettingsSteps.settle()
    }

    private fun blocked(): List<String> = SettingsSteps.serviceAnswer("userSearchBlockTag").getAsJsonObject("data")
        .getAsJsonArray("block_tags").map { it.asJsonObject.get("tag_name").asString }

    @Test
    fun aTagIsBlockedAndUnblocked() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            SettingsSteps.openFrom(main, SettingsSteps.accountRows(main).itemEight).use { settings ->
                val privacy = settings.get().supportFragmentManager.fragments.single { it is BlockSettingsFragment }
                val list = AccountSteps.tree(privacy.requireView()).filterIsInstance<RecyclerView>().first()
                val group = UiHelper.getString(R.string.block_item_type_group)
                AccountSteps.idleUntil("the tag row") {
                    (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                        list.scrollToPosition(position)
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                        AccountSteps.tree(list).any { it is TextView && it.isShown && it.text.toString() == group }
                    }
                }
                tap(rowOf(list, group))
                AccountSteps.idleUntil("the tag block list") { settings.get().supportFragmentManager.fragments.any { it is BlockTagListFragment && it.isResumed } }
                val tags = settings.get().supportFragmentManager.fragments.single { it is BlockTagListFragment } as BlockTagListFragment

                AccountSteps.tree(tags.requireView()).filterIsInstance<RawButton>().first { it.isShown }.performClick()
                AccountSteps.idleUntil("the search sheet") { tags.childFragmentManager.findFragmentByTag("SearchBlockTagDialog")?.isResumed == true }
                val sheet = tags.childFragmentManager.findFragmentByTag("SearchBlockTagDialog") as TagSelectDialog
                val sheetRoot = sheet.requireDialog().window!!.decorView
                AccountSteps.tree(sheetRoot).filterIsInstance<EditText>().first().setText("dragons")
                SettingsSteps.settle()
                tap(rowOf(sheetRoot, "dragons"))
                androidx.databinding.DataBindingUtil.getBinding<app.binding.RecyclerScreenBinding>(sheet.requireView())!!.button.performClick()
                AccountSteps.idleUntil("the blocked tag") { blocked() == listOf("dragons") }
                val tagList = AccountSteps.tree(tags.requireView()).filterIsInstance<RecyclerView>().first()
                val row = rowOf(tagList, "dragons")

                AccountSteps.tree(row).filterIsInstance<RawButton>().first().performClick()
                AccountSteps.idleUntil("the unblocked tag") { blocked().isEmpty() }
                assertEquals(emptyList<String>(), blocked())
            }
        }
    }
}
