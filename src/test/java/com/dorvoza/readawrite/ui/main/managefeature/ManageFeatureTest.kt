/*
 * Opens ManageFeatureActivity by two routes. The first builds the start intent with
 * ManageFeatureActivity.start from the launched main activity, then replays it. The second taps
 * the store's "Add" from the launcher. Both check that the category names "Romance", "Mystery" and
 * "Fantasy" show and that "Comedy comics" does not.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import app.api.TestWebService
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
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

/**
 * B11 (its see-all half): the store's featured-category screen opens with the intent the store
 * builds for it and lists the original page's categories from the web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ManageFeatureTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun seeAllListsThePageCategories() {
        val context = RuntimeEnvironment.getApplication()
        // The package's launcher intent; !! fails the test if the package declares no launcher
        // activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            ManageFeatureActivity.start(main.get(), ManageFeatureType.SeeAllFeatureCategory(PageType.ORIGINAL))
            // The shadow records the intent instead of starting the activity, so the test builds
            // ManageFeatureActivity itself from that recorded intent.
            val intent = shadowOf(main.get()).nextStartedActivity
            Robolectric.buildActivity(ManageFeatureActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                // The categories arrive after setup, so the texts are read only once "Fantasy"
                // shows.
                waitFor { "Fantasy" in root.shownTexts() }
                val texts = root.shownTexts()
                // The shown texts serve as the failure message, so a failure lists what the screen
                // held.
                assertTrue(texts.toString(), "Romance" in texts && "Mystery" in texts && "Fantasy" in texts)
                assertTrue(texts.toString(), "Comedy comics" !in texts)
            }
        }
    }

    /** B11's manage half, from the launcher: the store's section edit ("Add") opens the manage screen, which lists the original page's categories. */
    @Test
    fun theSectionEditOpensTheManageScreenWithThePageCategories() {
        Screen.launch().use { main ->
            Screen.tap("Add")
            Screen.follow(main.get(), ManageFeatureActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                // Each lookup is scoped to the manage screen's root, so texts on the main activity
                // behind it cannot satisfy it.
                Screen.see("Fiction", root)
                Screen.see("Fantasy", root)
                Screen.see("Romance", root)
                Screen.see("Mystery", root)
                assertTrue(Screen.texts(root).toString(), "Comedy comics" !in Screen.texts(root))
            }
        }
    }
}
