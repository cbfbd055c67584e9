/*
 * Checks that a novel's title edited from its overview is saved and listed, using the WritingSteps
 * and Screen helpers. The test signs in, opens the overview of a listed novel, follows its edit
 * action into the form activity, replaces the title and saves. The nested use blocks close each
 * activity when its step ends, and a fresh writing tab then shows the new title.
 */
package com.dorvoza.readawrite.ui.createnovel

import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W2, editing: the overview's edit action opens the novel's form filled in; a new title is saved and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class EditNovelTest {
    /**
     * Reads TestWebService.service before the tests; only what that read does matters.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aNovelsNewTitleIsSavedAndListed() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    // row3 on the overview is the edit action; follow then picks up the
                    // CreateNovelActivity it starts.
                    Screen.tap(R.id.row3)
                    Screen.follow(overview.get(), CreateNovelActivity::class.java).use { edit -> WritingSteps.explain {
                        // The field is found by its current text, so the form must open filled
                        // with the old title.
                        Screen.type(WritingSteps.field(text = "The Lantern Keeper"), "The Lantern Keeper Returns")
                        // the form's save (its action row)
                        Screen.waitFor("the form's save") { WritingSteps.window(edit.get()).tree().any { it.id == R.id.row1 && it is android.widget.LinearLayout && it.hasOnClickListeners() && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) } }
                        Screen.tap(WritingSteps.window(edit.get()).tree().first { it.id == R.id.row1 && it is android.widget.LinearLayout && it.hasOnClickListeners() && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) })
                        // The form finishes once it has saved.
                        Screen.waitFor("the saved novel") { edit.get().isFinishing }
                    } }
                }
            }
        }
        // the app opened again: its Writing tab lists the new title
        WritingSteps.openWritingTab().use { Screen.see("The Lantern Keeper Returns") }
    }
}
