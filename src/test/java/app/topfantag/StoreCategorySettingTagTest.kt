package app.topfantag

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.dorvoza.readawrite.Screen
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B12: the Fiction category page's tag setting sheet pins a tag of the category; closing the sheet saves it, the sheet opened again holds it pinned, and the fan-fiction category page shows it first in its tag row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreCategorySettingTagTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }

        private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

        private fun View.texts() = shownTexts().map { it.trim() }

        /** The clickable view nearest the shown text (the written layouts put a row's click target beside its texts). */
        private fun View.clickText(text: String) {
            var view: View? = tree().first { it is TextView && it.isShown && it.text.toString().trim() == text }
            while (view != null) {
                if (view.hasOnClickListeners()) {
                    view.performClick(); return
                }
                (view as? ViewGroup)?.tree()?.firstOrNull { it.hasOnClickListeners() }?.let { it.performClick(); return }
                view = view.parent as? View
            }
        }
    }

    @Test
    fun aPinnedTagStaysPinned() {
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { main ->
            // Launcher → the Fiction section's title → its category page.
            Screen.tap("Fiction")
            Screen.follow(main.get(), NewStoreCategoryActivity::class.java).use { controller ->
                val activity = controller.get()
                val row = { activity.window.decorView.tree().filterIsInstance<RawStaggeredHorizontalCustomView>().first() }
                val sheet = { activity.supportFragmentManager.all().filterIsInstance<StoreCategorySettingTagDialog>().singleOrNull() }
                val sheetRoot = { sheet()!!.dialog!!.window!!.decorView }
                Screen.waitFor("the tag row") { "detective" in row().texts() }
                assertEquals(setOf("slow burn", "school life", "detective", "dragons"), row().texts().toSet())
                // The row's leading chip opens the sheet with the category's tags.
                Screen.tap(row().tree().first { it.hasOnClickListeners() })
                Screen.tap("detective", sheetRoot())
                Screen.waitFor("the pick") { sheet()!!.viewModel.hasSelection.get() }
                // The system's back closes the sheet, which saves the pick.
                sheet()!!.dialog!!.onBackPressed()
                Screen.waitFor("the sheet to close") { sheet() == null }

                Screen.tap(row().tree().first { it.hasOnClickListeners() })
                // Pinned, it is counted in the sheet's pinned list and no longer among the tags to pick.
                Screen.see("(1/20)", sheetRoot(), part = true)
                Screen.see("slow burn", sheetRoot())
                assertTrue(Screen.texts(sheetRoot()).toString(), "detective" !in Screen.texts(sheetRoot()).map { it.trim() })
                sheet()!!.dialog!!.onBackPressed()
                Screen.waitFor("the sheet to close") { sheet() == null }
            }
        }
        // The fan-fiction store's category page (fan-fiction style) reads the pinned tags: they lead its tag row.
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val home = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }.requireView()
            waitFor { "The Other Harbour" in home.texts() }
            // The fan-fiction section's row of its category (the title under the section's own) opens the category page.
            home.tree().last { it is TextView && it.isShown && it.hasOnClickListeners() && it.text.toString() == "Fan fiction" }.performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(CategoryTagStyle.TagFanFic, (intent.getParcelableExtra<Parcelable>("intent_initial_data") as NewStoreCategoryActivity.InitialData.MultipleTab).categoryStyle)
            Robolectric.buildActivity(NewStoreCategoryActivity::class.java, intent).setup().use { controller ->
                val row = { controller.get().window.decorView.tree().filterIsInstance<RawStaggeredHorizontalCustomView>().first() }
                waitFor { "detective" in row().texts() }
                assertEquals(row().texts().toString(), "detective", row().texts().first())
                assertTrue(row().texts().toString(), row().texts().containsAll(listOf("slow burn", "school life", "dragons")))
            }
        }
    }
}
