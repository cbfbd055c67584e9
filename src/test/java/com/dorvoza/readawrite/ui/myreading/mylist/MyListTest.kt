/*
 * Signs reader1 in, opens My reading's list tab and its add button, then taps save in
 * CreateMyListActivity twice: once with an empty name, once after typing "Weekend reads". Back on
 * the tab, it opens the new row's more menu and deletes the list, waiting until its name is gone.
 */
package com.dorvoza.readawrite.ui.myreading.mylist

import android.widget.EditText
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * L4: My reading's lists tab: its add button opens the create-list form, which refuses an empty name
 * and creates the named list; the tab lists it, and its more menu's delete (confirmed) deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun createsAListThatTheTabShowsAndDeletesIt() {
        // The login runs inside TestWebService.call, and its result is asserted there.
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.list))
            Screen.tap(R.id.row8)
            Screen.follow(controller.get(), CreateMyListActivity::class.java).use { form ->
                // An empty name: save does nothing.
                Screen.tap(R.id.row2)
                // After save with an empty name, the form must still be open.
                assertFalse(form.get().isFinishing)
                // The name goes into the form's first EditText.
                Screen.type(with(Screen) { form.get().window.decorView.tree() }.filterIsInstance<EditText>().first(), "Weekend reads")
                Screen.tap(R.id.row2)
                Screen.waitFor("the form closed") { form.get().isFinishing }
            }
            // Cycles the main activity through pause and resume after the form closes, before the
            // new list is looked for.
            controller.pause().resume()
            // The text's parent is taken as the row that holds its more button.
            val row = Screen.see("Weekend reads").parent as android.view.View
            Screen.tap(R.id.row8, row)
            Screen.tap(context.getString(R.string.my_list_delete))
            Screen.tap(context.getString(R.string.cancel))
            Screen.waitFor("the list gone") { "Weekend reads" !in Screen.texts() }
        }
    }
}
