package com.dorvoza.readawrite.ui.createnovel

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingActivity
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * W2 create: from the Writing tab's create button, the article type (the tab's choice, then the
 * sheet's), the novel's form; saved without a title it is refused, filled in it is saved and listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CreateNovelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Writing → create → the type dialog (original, fiction, several chapters, next) → the sheet's type page (original, fiction, next): the form. */
    private fun openForm(main: Activity, test: (Activity) -> Unit) {
        Screen.see("The Lantern Keeper")
        Screen.tap(R.id.createButton)
        for (id in listOf(R.id.row2, R.id.row7, R.id.row15, R.id.row25)) Screen.tap(id, WritingSteps.window(main))
        Screen.follow(main, CreateNovelActivity::class.java).use { create ->
            WritingSteps.explain {
                for (id in listOf(R.id.row2, R.id.row4, R.id.row14)) Screen.tap(id, WritingSteps.window(create.get()))
                test(create.get())
            }
        }
    }

    /** The form's save (its action row). */
    private fun save(form: Activity) {
        fun row() = WritingSteps.window(form).tree().firstOrNull { it.id == R.id.row1 && it is android.widget.LinearLayout && it.hasOnClickListeners() && it.isShown }
        Screen.waitFor("the form's save") { row() != null }
        Screen.tap(row()!!)
    }

    /** The picker that [form] started (as the system starts it): [pick] taps in it, and its answer goes back to [form]. */
    private fun <T : Activity> pickIn(form: Activity, type: Class<T>, pick: (T) -> Unit) {
        Screen.follow(form, type).use { picker ->
            pick(picker.get())
            Screen.waitFor("the picker's answer") { picker.get().isFinishing }
            val started = shadowOf(form).nextStartedActivityForResult
            shadowOf(form).receiveResult(started.intent, shadowOf(picker.get()).resultCode, shadowOf(picker.get()).resultIntent)
            Screen.idle()
        }
    }

    @Test
    fun aNovelWithoutATitleIsRefused() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            openForm(main.get()) { form ->
                Screen.type(WritingSteps.field(id = R.id.row20), "A clockmaker's apprentice keeps the tides.")
                save(form)
                Screen.see(form.getString(R.string.melri_dor_fragment_dialog_data))
                assertFalse(form.isFinishing)
            }
        }
    }

    /**
     * W2: the novel's form filled in (title, synopsis, a category and a content rating from their
     * pickers, the writer's pen name) is saved on the web service, the overview opens, and the
     * Writing tab lists the new novel.
     */
    @Test
    fun aNewNovelIsSavedAndListed() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            openForm(main.get()) { form ->
                Screen.type(WritingSteps.field(id = R.id.row6), "The Tide Clock")
                Screen.type(WritingSteps.field(id = R.id.row20), "A clockmaker's apprentice keeps the tides.")
                // the category, from the web service's categories: a parent, then "Mystery"
                Screen.tap(R.id.categoryPicker, WritingSteps.window(form))
                pickIn(form, SelectNewCategoryActivity::class.java) { picker ->
                    val lists = { picker.window.decorView.tree().filterIsInstance<RecyclerView>().filter { it.isShown && it.childCount > 0 }.toList() }
                    Screen.waitFor("the parent categories") { lists().isNotEmpty() }
                    val parents = lists().first()
                    Screen.tap(parents.getChildAt(0))
                    Screen.tap("Mystery", picker.window.decorView, part = true)
                }
                // the content rating: the first
                Screen.tap(R.id.ratingPicker, WritingSteps.window(form))
                pickIn(form, SelectArticleRatingActivity::class.java) { picker ->
                    val list = { picker.window.decorView.tree().filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount > 0 } }
                    Screen.waitFor("the ratings") { list() != null }
                    Screen.tap(list()!!.getChildAt(0))
                }
                save(form)
                // the new novel's overview
                Screen.follow(form, CreateNovelSummaryInfoActivity::class.java).use { Screen.see("The Tide Clock") }
            }
        }
        // the app opened again: its Writing tab lists the new novel
        WritingSteps.openWritingTab().use { Screen.see("The Tide Clock") }
    }
}
