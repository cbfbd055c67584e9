package com.dorvoza.readawrite.ui.melridor.braberio.character

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.BrabeRioSwitchBinding
import app.binding.CharacterListBinding2
import app.binding.ChatCharacterBinding
import app.binding.NovelDetailBinding4
import app.braberio.create.MelriDorSummaryInfoFragment
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** W6: the chat story's characters, from its overview: one added and one renamed are kept with the story. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class StoryCharactersTest {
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

    /** Runs the main looper, frames included (the lists lay out their new rows in the next frame), until the condition holds. */
    private fun frames(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            waitFor(200)
        }
    }

    private fun View.clickableOf(text: String): View {
        var view: View = AccountSteps.tree(this).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The character dialog the character screen shows, with its name typed in, then done. */
    private fun nameCharacter(screen: MelriDorCharacterFragment, name: String?): ChatCharacterBinding {
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<CharacterDialogFragment>().last()
        val fields = DataBindingUtil.getBinding<ChatCharacterBinding>(dialog.requireView())!!
        if (name != null) fields.nameEdit.setText(name)
        AccountSteps.idle()
        fields.content.performClick()
        AccountSteps.idle()
        return fields
    }

    /** The names of the story's characters as the replacement keeps them, in order. */
    private fun kept(): List<String> = TestWebService.service.articleContents("art-chat-2")?.let { contents ->
        JsonParser.parseString(contents).asJsonObject.getAsJsonArray("character_list").map { it.asJsonObject.get("name").asString }
    }.orEmpty()

    @Test
    fun charactersAddedAndRenamedAreKept() {
        assertEquals(true, AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "Lights Out in Dorm 4" } }
            val row = rows(list).first { r -> AccountSteps.texts(r).any { it.trim() == "Lights Out in Dorm 4" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { overview ->
                val host = overview.get()
                val summary = host.supportFragmentManager.fragments.single { it is MelriDorSummaryInfoFragment }
                val items = AccountSteps.tree(summary.requireView()).filterIsInstance<RecyclerView>().first()
                // The characters header: its edit button shows once the story's characters are loaded.
                val editButton = {
                    rows(items).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BrabeRioSwitchBinding }
                        ?.let { BrabeRioSwitchBinding::class.java.getDeclaredField("firstButton").apply { isAccessible = true }.get(it) as View }
                }
                AccountSteps.idleUntil("the story's characters") { editButton()?.visibility == View.VISIBLE }
                editButton()!!.performClick()
                AccountSteps.idle()
                val screen = host.supportFragmentManager.fragments.filterIsInstance<MelriDorCharacterFragment>().single()
                val binding = DataBindingUtil.getBinding<CharacterListBinding2>(screen.requireView())!!
                val adapter = binding.recyclerView.adapter!!
                // The add row, then Fah and Tong.
                AccountSteps.idleUntil("the characters on the character screen") { adapter.itemCount == 3 }
                // Add: left without a name, the dialog asks to leave and nothing is added.
                binding.closeButton.performClick()
                AccountSteps.idle()
                nameCharacter(screen, null)
                assertTrue(AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(host.getString(R.string.character_leave_dialog)))
                ShadowDialog.getLatestDialog().dismiss()
                assertEquals(3, adapter.itemCount)
                // Named, it is added.
                nameCharacter(screen, "Mew")
                AccountSteps.idleUntil("the new character") { adapter.itemCount == 4 }
                // Edit: Tong's row opens the dialog with its name.
                frames("Tong's row") { binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
                val tong = binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
                AccountSteps.tree(tong).first { it.hasOnClickListeners() }.performClick()
                AccountSteps.idle()
                val edited = nameCharacter(screen, "Tong Jr")
                assertEquals("Tong Jr", edited.nameEdit.text.toString())
                // Save: asked first, then kept with the story.
                binding.saveButton.performClick()
                AccountSteps.idle()
                ShadowDialog.getLatestDialog().window!!.decorView.clickableOf(host.getString(R.string.positive_button_text)).performClick()
                AccountSteps.idleUntil("the story's characters to be kept") {
                    TestWebService.service.articleContents("art-chat-2")?.contains("Mew") == true
                }
                assertEquals(listOf("Fah", "Tong Jr", "Mew"), kept())
            }
        }
    }
}
