package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.FragmentCreateChatNovelBinding
import app.binding.NovelSummaryManageItemBinding
import app.binding.SortCharacterBinding
import app.binding.SortCharacterBinding2
import app.briderix.NovelEditorViewModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.AddEditYourNameFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelChooseCharactersFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelActivity
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import app.api.TestWebService
import app.binding.ChatNovelSwitchBinding
import app.binding.CharacterListBinding2
import app.binding.NovelDetailBinding4
import app.chatnovel.create.CreateNovelSummaryInfoFragment
import app.login.AccountSteps
import app.writing.WritingMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import com.dorvoza.readawrite.ui.mynovel.MyNovelFragment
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
import java.time.Duration

/** W6: the chat story's characters, from its overview: one added and one renamed are kept with the story. */
// The first adds and renames on the seed's two characters; the others take the story as they find it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The names of the story's characters as the replacement keeps them, in order. */
    private fun kept(): List<String> = TestWebService.service.articleContents("art-chat-2")?.let { contents ->
        JsonParser.parseString(contents).asJsonObject.getAsJsonArray("character_list").map { it.asJsonObject.get("name").asString }
    }.orEmpty()

    /** Signed in as writer1: the overview of "Lights Out in Dorm 4", then its characters header's edit button: the character screen. */
    private fun openCharacters(use: (CreateNovelSummaryInfoActivity, CreateNovelCharacterFragment, CharacterListBinding2) -> Unit) {
        assertEquals(true, AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is MyNovelFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "Lights Out in Dorm 4" } }
            val row = rows(list).first { r -> AccountSteps.texts(r).any { it.trim() == "Lights Out in Dorm 4" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            Robolectric.buildActivity(CreateNovelSummaryInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { overview ->
                val host = overview.get()
                val summary = host.supportFragmentManager.fragments.single { it is CreateNovelSummaryInfoFragment }
                val items = AccountSteps.tree(summary.requireView()).filterIsInstance<RecyclerView>().first()
                // The characters header: its edit button shows once the story's characters are loaded.
                val editButton = {
                    rows(items).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChatNovelSwitchBinding }
                        ?.let { ChatNovelSwitchBinding::class.java.getDeclaredField("firstButton").apply { isAccessible = true }.get(it) as View }
                }
                AccountSteps.idleUntil("the story's characters") { editButton()?.visibility == View.VISIBLE }
                editButton()!!.performClick()
                AccountSteps.idle()
                val screen = host.supportFragmentManager.fragments.filterIsInstance<CreateNovelCharacterFragment>().single()
                val binding = DataBindingUtil.getBinding<CharacterListBinding2>(screen.requireView())!!
                use(host, screen, binding)
            }
        }
    }

    /** writer1: Writing → "Lights Out in Dorm 4"'s manage row → overview → its characters edit button → the character screen's add card: the character dialog. */
    private fun inCharacterDialog(use: (CreateNovelSummaryInfoActivity) -> Unit) {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "Lights Out in Dorm 4").use { overview ->
                WritingSteps.explain {
                    val host = overview.get()
                    Screen.tap(Screen.seen(Screen.find(host.getString(R.string.create_novel_title_edit_character))))
                    Screen.tap(host.getString(R.string.common_create_character), Screen.view(R.id.wnMelriDorFooterFrame))
                    use(host)
                }
            }
        }
    }

    @Test
    fun aCharacterLeftWithoutANameIsNotAdded() = inCharacterDialog { host ->
        Screen.tap("Done")
        Screen.see(host.getString(R.string.character_leave_dialog))
    }

    /** W6: a character added and one renamed on the character screen, saved: kept with the story. */
    @Test
    fun charactersAddedAndRenamedAreKept() = inCharacterDialog { host ->
        val screen = Screen.view(R.id.wnMelriDorFooterFrame)
        Screen.type(WritingSteps.field(R.id.row5), "Mew")
        Screen.tap("Done")
        Screen.see("Mew", screen)
        Screen.tap(R.id.row1, WritingSteps.rowOf(Screen.find("Tong", screen)))
        Screen.type(WritingSteps.field(R.id.row5, "Tong"), "Tong Jr")
        Screen.tap("Done")
        Screen.see("Tong Jr", screen)
        Screen.tap(host.getString(R.string.mbound_view2), screen)
        Screen.tap(host.getString(R.string.positive_button_text))
        Screen.waitFor("the story's characters to be kept") { kept() == listOf("Fah", "Tong Jr", "Mew") }
    }

    @Test
    fun charactersSortedAreKept() = openCharacters { host, _, binding ->
        AccountSteps.idleUntil("the characters on the character screen") { binding.recyclerView.adapter!!.itemCount >= 3 }
        val before = kept()
        // Saved with nothing changed: the sort screen, its rows the story's characters.
        binding.saveButton.performClick()
        AccountSteps.idle()
        val sort = host.supportFragmentManager.fragments.filterIsInstance<SortCharacterFragment>().single()
        val list = DataBindingUtil.getBinding<SortCharacterBinding2>(sort.requireView())!!.recyclerView
        val names = { rows(list).map { DataBindingUtil.getBinding<SortCharacterBinding>(it)!!.nameText.text.toString() } }
        frames("the sort rows (${list.adapter?.itemCount} items, ${list.height}px, ${ViewModelProvider(host)[NovelEditorViewModel::class.java].characters.size} characters)") { names() == before }
        // Dragged: the first below the second.
        val drag = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        val after = listOf(before[1], before[0]) + before.drop(2)
        frames("the new order") { names() == after }
        DataBindingUtil.getBinding<SortCharacterBinding2>(sort.requireView())!!.submitButton.performClick()
        AccountSteps.idleUntil("the order to be kept") { kept() == after }
    }

    /** W6: a character added and saved on the character screen is offered by the chat editor's character picker. */
    @Test
    fun chatEditorOffersTheStorysNewCharacter() = inCharacterDialog { host ->
        val screen = Screen.view(R.id.wnMelriDorFooterFrame)
        Screen.type(WritingSteps.field(R.id.row5), "Ploy")
        Screen.tap("Done")
        Screen.see("Ploy", screen)
        Screen.tap(host.getString(R.string.mbound_view2), screen)
        Screen.tap(host.getString(R.string.positive_button_text))
        Screen.waitFor("Ploy to be kept") { "Ploy" in kept() }
        // The chapter "Message 1" in the chat editor: its character button's picker offers Ploy beside the chapter's Fah.
        Screen.see("Message 1", part = true)
        Screen.tap("Edit")
        Screen.follow(host, CreateChatNovelActivity::class.java).use { _ ->
            Screen.see("who turned the lights off?")
            Screen.tap(Screen.windows().last().tree().first { it.contentDescription == "Characters" && it.isShown })
            val picker = Screen.view(R.id.list_layout)
            Screen.see("Fah", picker)
            Screen.see("Ploy", picker)
        }
    }
}
