package com.dorvoza.readawrite.ui.store.storecategory

import android.widget.TextView
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C3: the store's Fiction section title opens its category page, which lists the group's articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreCategoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theSectionTitleOpensTheCategoryPage() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            waitFor { page.tree().any { it is TextView && it.isShown && it.text.toString() == "Fiction" } }
            page.tree().first { it is TextView && it.isShown && it.text.toString() == "Fiction" }.performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(NewStoreCategoryActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(NewStoreCategoryActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                waitFor { "Salt and Starlight" in root.shownTexts().map { it.trim() } }
                val texts = root.shownTexts().map { it.trim() }
                assertTrue(texts.toString(), "Fiction" in texts)
                assertTrue(texts.toString(), "The Lantern Keeper" in texts && "Salt and Starlight" in texts)
            }
        }
    }
}
