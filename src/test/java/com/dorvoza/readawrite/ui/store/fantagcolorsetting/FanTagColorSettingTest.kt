/*
 * Gives the fan tag "slow burn" a colour on the colour settings page and checks the colour in two
 * places: on the web service's userGetMyFantag answer, and on the row's background when the page
 * is reopened. savedColour reads the colour that answer holds for a tag id. openColours walks from
 * the store home's fan-tag section through its menu to the colour page and returns that page's
 * controller. The test first confirms tag 1's seeded colour, so a later match shows that the save
 * took effect.
 */
package com.dorvoza.readawrite.ui.store.fantagcolorsetting

import android.view.View
import android.widget.TextView
import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.store.home.FanficStoreSteps
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import managecategory.ColorOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B10: a followed fan tag is given a colour on the colour settings page, saved on the web service and shown so on reopening. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FanTagColorSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Finds the tag by target_id in data.fantag_list; first throws if no entry has that id. The
     * colour is a bare hex string with no "#".
     */
    private fun savedColour(tagId: Int): String = SettingsSteps.serviceAnswer("userGetMyFantag").getAsJsonObject("data")
        .getAsJsonArray("fantag_list").map { it.asJsonObject }.first { it.get("target_id").asInt == tagId }.get("color").asString

    /** The fan-tag section's edit ("Add" beside "On") → its menu's "Edit color fantag list" → the colour page. */
    private fun openColours(page: NewStoreHomeFragment) = run {
        // the edit opens this menu once the section holds the reader's pinned fan tags (before, it opens the pin sheet)
        Screen.waitFor("the pinned fan tags") { page.requireView().tree().any { it is TextView && it.text.toString().trim() == "slow burn" } }
        var section: View = Screen.see("On", page.requireView())
        // Climbs from the "On" title until an ancestor holds a shown "Add" text. That text is then
        // found again inside the same ancestor and tapped.
        while (section.tree().none { it is TextView && it.text.toString() == "Add" && it.isShown }) section = section.parent as View
        Screen.tap(section.tree().first { it is TextView && it.text.toString() == "Add" && it.isShown })
        Screen.tap("Edit color fantag list")
        Screen.follow(page.requireActivity(), FanTagColorSettingActivity::class.java)
    }

    @Test
    fun aTagsColourIsSavedAndShownOnReopening() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        assertEquals("4B61EA", savedColour(1))
        Screen.launch().use { main ->
            val store = FanficStoreSteps.open(main)
            // Takes the first resumed store home page among the store's child fragments.
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            openColours(page).use { colours ->
                Screen.waitFor("the tag slow burn") { Screen.texts(colours.get().window.decorView).any { it.trim() == "slow burn" } }
                Screen.tap("slow burn", colours.get().window.decorView)
                // The swatch is found by its label, the hex code with a leading "#", while
                // savedColour compares the bare code.
                Screen.tap("#" + ColorOption.PINK.hexCode)
                Screen.tap(colours.get().getString(com.dorvoza.readawrite.R.string.FanTagSettingActivity_button_display_save))
                // The save is polled on the service's answer rather than asserted once.
                Screen.waitFor("the saved colour") { savedColour(1) == ColorOption.PINK.hexCode }
            }
            openColours(page).use { colours ->
                Screen.waitFor("the tag slow burn") { Screen.texts(colours.get().window.decorView).any { it.trim() == "slow burn" } }
                var row = Screen.see("slow burn", colours.get().window.decorView)
                // Climbs to the RecyclerView's direct child so that every view of the row is
                // searched for the swatch.
                while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
                // Only ColorDrawable backgrounds are collected, so a colour drawn any other way is
                // not counted.
                val shown = row.tree().mapNotNull { (it.background as? android.graphics.drawable.ColorDrawable)?.color }.toList()
                assertTrue(shown.toString(), shown.contains(ColorOption.PINK.colorValue))
            }
        }
    }
}
