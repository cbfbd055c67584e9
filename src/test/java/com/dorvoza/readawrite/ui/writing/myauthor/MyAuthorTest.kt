package com.dorvoza.readawrite.ui.writing.myauthor

import android.widget.EditText
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W11: the Writing tab's My author page lists the writer's own pen names; a new one is saved and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyAuthorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aNewPenNameIsSavedAndListed() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.explain {
                Screen.tap(main.get().getString(R.string.my_author))
                Screen.see("M. Lantern")
                Screen.see("Mira Lantern")
                assertFalse(Screen.texts().contains("K. Inkwell"))
                // The page's add button → the pen-name form: its save is off while the name is empty; a name is saved and listed.
                Screen.tap(R.id.row2)
                assertFalse(Screen.view(R.id.row6).isEnabled)
                Screen.type(WritingSteps.field(R.id.row1), "Mira Quill")
                Screen.tap(R.id.row6)
                Screen.see("Mira Quill", main.get().window.decorView)
                Screen.see("Mira Lantern", main.get().window.decorView)
            }
        }
    }
}
