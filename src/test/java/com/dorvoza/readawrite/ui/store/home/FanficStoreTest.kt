package com.dorvoza.readawrite.ui.store.home

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import app.topfantag.StoreCategorySettingTagDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.login.AccountSteps
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fan-fiction store's own parts (C2's route from the launcher is FanficStoreRouteTest): a species chip filters the articles, the fan-tag section's edit, the section title's tags. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FanficStoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** The fan-tag shortcut section's edit target (beside its title) opens the fan-tag setting sheet with the fan tags. */
    /** Each test starts the app anew: the tab the signed-out user chose here (kept in memory) goes with a sign-out, as a new start forgets it. */
    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun theFanTagSectionsEditOpensTheFanTagSheet() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            val on = context.getString(R.string.on)
            waitFor { "alternate universe" in page.section(on).orEmpty() }
            val title = page.requireView().tree().first { it is TextView && it.isShown && it.text.toString() == on }
            val row = title.parent as ViewGroup
            row.getChildAt(row.indexOfChild(title) + 1).performClick()
            val sheet = { store.childFragmentManager.fragments.filterIsInstance<StoreCategorySettingTagDialog>().singleOrNull() }
            val texts = { sheet()?.dialog?.window?.decorView?.shownTexts().orEmpty().map { it.trim() } }
            waitFor { "alternate universe" in texts() }
            assertTrue(texts().toString(), "alternate universe" in texts())
        }
    }

    /** The section of the page's list whose title is [title], with the texts it shows. */
    private fun NewStoreHomeFragment.section(title: String): List<String>? {
        val list = view?.tree()?.filterIsInstance<RecyclerView>()?.firstOrNull() ?: return null
        return (0 until list.childCount).map { list.getChildAt(it).shownTexts().map { t -> t.trim() } }.firstOrNull { it.firstOrNull() == title }
    }

    @Test
    fun theChatChipShowsOnlyTheChatArticles() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val tabs = store.requireView().tree().filterIsInstance<TabLayout>().single()
            val chat = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == context.getString(R.string.filter_category_chat) }
            chat.view.performClick()
            val page = { store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single { it.isResumed } }
            waitFor { "Harbour Group Chat" in page().section("Fan fiction").orEmpty() }
            val texts = page().section("Fan fiction").orEmpty()
            assertEquals(1, tabs.selectedTabPosition)
            assertTrue(texts.toString(), "Harbour Group Chat" in texts)
            assertFalse(texts.toString(), "The Other Harbour" in texts)
        }
    }

    /** The fan-fiction section's title opens its popular tags under it (a tag opens its category page), and closes them again. */
    @Test
    fun theSectionTitleOpensItsTags() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            val section = { page.section("Fan fiction").orEmpty() }
            waitFor { "The Other Harbour" in section() }
            assertFalse(section().toString(), "alternate universe" in section())
            val title = { page.requireView().tree().first { it is TextView && it.isShown && it.hasOnClickListeners() && it.text.toString() == "Fan fiction" } }
            title().performClick()
            waitFor { "alternate universe" in section() }
            assertTrue(section().toString(), "alternate universe" in section() && "The Other Harbour" in section())
            // A tag opens the section's category page (fan-fiction style) with that tag chosen.
            // The chip's click target stands beside its text (the written layout).
            var chip: View = page.requireView().tree().first { it is TextView && it.isShown && it.text.toString().trim() == "alternate universe" }
            while ((chip as? ViewGroup)?.tree()?.firstOrNull { it.hasOnClickListeners() } == null) chip = chip.parent as View
            (chip as ViewGroup).tree().first { it.hasOnClickListeners() }.performClick()
            val opened = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Parcelable>("intent_initial_data") as NewStoreCategoryActivity.InitialData.MultipleTab
            assertEquals("Fan fiction", opened.categoryName)
            assertEquals(CategoryTagStyle.TagFanFic, opened.categoryStyle)
            title().performClick()
            waitFor { "alternate universe" !in section() }
            assertFalse(section().toString(), "alternate universe" in section())
        }
    }
}
