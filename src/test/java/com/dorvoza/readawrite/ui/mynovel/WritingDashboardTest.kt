/*
 * Signs writer1 in, opens the Writing tab from the launcher, and checks the "my novels" heading
 * and three titles. It also checks that "Nine Doors on Quill Street" is absent.
 */
package com.dorvoza.readawrite.ui.mynovel

import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W1: the Writing tab of a signed-in writer lists the writer's own novels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WritingDashboardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun writingTabListsTheWritersOwnNovels() {
        // The sign-in comes first because openWritingTab launches the app.
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            Screen.see(main.get().getString(R.string.my_novels))
            for (title in listOf("The Lantern Keeper", "Dragon Homework", "The Other Harbour")) Screen.see(title)
            // A title that must not appear anywhere on the screen for this writer.
            assertFalse(Screen.texts().contains("Nine Doors on Quill Street"))
        }
    }
}
