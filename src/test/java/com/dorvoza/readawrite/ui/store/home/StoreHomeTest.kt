package com.dorvoza.readawrite.ui.store.home

import androidx.fragment.app.Fragment
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import app.store.home.StoreHomeFragment
import com.google.android.material.tabs.TabLayout
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback3.ManagerLocator
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.store.home.StoreListAdapter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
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
import java.time.Duration
import org.robolectric.annotation.Config

/**
 * C1: the launcher opens the store, whose section rows show their articles' cards; a card opens
 * its article's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun Fragment.texts() = view?.shownTexts().orEmpty()

    /** Each test starts the app anew: the tab the signed-out user chose here (kept in memory) goes with a sign-out, as a new start forgets it. */
    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun aCardOfASectionRowOpensItsArticlePage() {
        Screen.launch().use { home ->
            Screen.see("Fiction")
            // The card of "The Lantern Keeper", its title readable and its counts (chapters, reads, ratings) side by
            // side under it; the card (its title's row) takes the tap.
            Screen.tap(StoreScreens.seeCard("The Lantern Keeper", listOf("4", "1.5k", "42")))
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                val page = detail.get().window.decorView
                Screen.see("The Lantern Keeper", page)
                Screen.see("M. Lantern", page)
                Screen.see("A keeper of the harbour lantern falls for the ship that never docks.", page)
            }
        }
    }

    @Test
    fun theCategoryShortcutsAndTheRankingsShow() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val original = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single()
            // The shortcut row: the original page's categories.
            waitFor { "Fantasy" in original.texts() }
            assertTrue(original.texts().toString(), "Romance" in original.texts() && "Mystery" in original.texts())
            // The rankings load once the user scrolls down to their row.
            val list = original.requireView().tree().filterIsInstance<RecyclerView>().first()
            list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
            val topWeek = context.getString(R.string.top_week_up)
            fun rankings() = list.children.map { it.shownTexts() }.firstOrNull { it.firstOrNull() == topWeek }.orEmpty()
            waitFor { "Nine Doors on Quill Street" in rankings() }
            val texts = rankings()
            // Each category of the chart with its articles, most read first.
            assertTrue(texts.toString(), texts.indexOf("Romance") < texts.indexOf("The Lantern Keeper"))
            assertTrue(texts.toString(), texts.indexOf("The Lantern Keeper") < texts.indexOf("Salt and Starlight"))
            assertTrue(texts.toString(), texts.indexOf("Mystery") < texts.indexOf("Nine Doors on Quill Street"))
            // The later categories stand off to the right: the user scrolls across the row to them (the row that shows
            // when the step looks: the page's answers bind its list again).
            Screen.afresh {
                val row = list.children.first { it.shownTexts().firstOrNull() == topWeek }
                Screen.see("Fantasy", row)
                Screen.see("Group Chat at Midnight", row)
            }
        }
    }

    @Test
    fun theCartoonTabShowsItsOwnSections() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val tabs = store.requireView().tree().filterIsInstance<TabLayout>().single()
            Screen.tap(tabs.getTabAt(1)!!.view)
            val cartoon = store.childFragmentManager.fragments.filterIsInstance<StoreHomeFragment>().single()
            // A title starts with the spaces its cover marks stand in.
            waitFor { "Robot Gardener" in cartoon.texts().map { it.trim() } }
            val texts = cartoon.texts().map { it.trim() }
            // The seed's Comics group with both of its articles, and none of the original page's.
            assertTrue(texts.toString(), "Comics" in texts)
            assertTrue(texts.toString(), "Dragon Homework" in texts && "Robot Gardener" in texts)
            assertFalse(texts.toString(), "Salt and Starlight" in texts)
        }
    }

    @Test
    fun theRetryRowLoadsTheSectionsOnceTheWebServiceAnswersAgain() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val noInternet = context.getString(R.string.error_no_internet)
        // No top page kept from an earlier test of the run: the store asks the web service for it.
        ManagerLocator.getArticleRepository().deletePage(PageType.ORIGINAL)
        TestWebService.service.stop()
        var stopped = true
        try {
            Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
                val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
                val original = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single()
                val list = original.requireView().tree().filterIsInstance<RecyclerView>().first()
                // The sections' row: the app's retry row in place of the store's first page.
                fun retryRow() = list.children.firstOrNull {
                    ((list.adapter as StoreListAdapter).getItem(list.getChildAdapterPosition(it)) as? TapToRetryItem)?.tapToRetryType == TapToRetryType.FULL_ITEM
                }
                waitFor { retryRow()?.shownTexts() == listOf(noInternet) }
                assertFalse(original.texts().toString(), "Fiction" in original.texts())
                TestWebService.service.restart()
                stopped = false
                Screen.tap(retryRow()!!.tree().first { it.isShown && it.hasOnClickListeners() })
                waitFor { "Salt and Starlight" in original.texts() }
                val texts = original.texts()
                assertTrue(texts.toString(), "Fiction" in texts && "Salt and Starlight" in texts)
            }
        } finally {
            // The other tests of the run use the same service.
            if (stopped) TestWebService.service.restart()
        }
    }

    @Test
    fun pullToRefreshLoadsTheSectionsOnceTheWebServiceAnswersAgain() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val noInternet = context.getString(R.string.error_no_internet)
        ManagerLocator.getArticleRepository().deletePage(PageType.ORIGINAL)
        TestWebService.service.stop()
        var stopped = true
        try {
            Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
                val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
                val original = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single()
                waitFor { noInternet in original.texts() }
                assertFalse(original.texts().toString(), "Fiction" in original.texts())
                TestWebService.service.restart()
                stopped = false
                // The user pulls the list down, well past the distance that starts a refresh.
                val swipe = original.requireView().tree().filterIsInstance<SwipeRefreshLayout>().single()
                val x = swipe.width / 2f
                val time = SystemClock.uptimeMillis()
                swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
                for (step in 1..20) {
                    swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, 100f + step * 60f, 0))
                }
                swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, 1300f, 0))
                // The spinner's move to its place is a view animation; the refresh starts when the
                // spinner hears of its end, which a device's frame drawing tells it and Robolectric's
                // animation runner does not.
                val spinner = swipe.tree().first { it.animation != null }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
                waitFor { "Salt and Starlight" in original.texts() }
                val texts = original.texts()
                assertTrue(texts.toString(), "Fiction" in texts && "Salt and Starlight" in texts)
            }
        } finally {
            if (stopped) TestWebService.service.restart()
        }
    }
}
