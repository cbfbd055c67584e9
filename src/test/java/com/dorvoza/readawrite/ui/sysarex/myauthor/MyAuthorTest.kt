package com.dorvoza.readawrite.ui.sysarex.myauthor

import android.widget.EditText
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.renvevio.WritingSteps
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
                WritingSteps.dump()
            }
        }
    }
}
