/*
 * Launches the app, opens the fan-fiction store page and scrolls its list until the ranking card
 * holding "Harbour Group Chat" is bound, then taps it and checks the top chart activity it opens.
 * The chart is read through its data binding, and only the two seed titles are kept, so other rows
 * and labels do not affect the asserts. The week label is saved before the chart's icon is tapped,
 * so the wait after the tap can see that the week changed as well as the list.
 */
package com.dorvoza.readawrite.ui.store.topchart

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockPublisherArticleItemBinding
import app.api.TestWebService
import app.binding.TopChartBinding
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.store.home.FanficStoreSteps
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C4: a card of the fan-fiction page's fan-tag ranking opens the top chart of its category; the previous week shows that week's list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TopChartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aFanTagRankingOpensTheTopChartAndAnotherWeekChangesIt() {
        Screen.launch().use { main ->
            val store = FanficStoreSteps.open(main)
            // Several home page fragments can be attached to the store; this takes the first one
            // that is resumed.
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            // The user scrolls the page down to the fan-tag ranking and taps its card.
            val list = page.requireView().tree().filterIsInstance<RecyclerView>().first()
            // A lambda, so each call searches the current view tree again as scrolling binds new
            // rows; it gives null until a row bound as BlockPublisherArticleItemBinding holds a
            // TextView whose trimmed text is the title.
            val card = {
                page.requireView().tree().firstOrNull {
                    DataBindingUtil.getBinding<ViewDataBinding>(it) is BlockPublisherArticleItemBinding && it.tree().any { t -> t is TextView && t.text.trim() == "Harbour Group Chat" }
                }
            }
            // While the card is missing, each poll scrolls the list 400 px further and answers
            // false, so waitFor keeps polling until the card is bound.
            Screen.waitFor("the fan-tag ranking") { card() != null || list.scrollBy(0, 400).let { false } }
            // Taps the first view in tree() order inside the card that has a click listener.
            Screen.tap(card()!!.tree().first { it.hasOnClickListeners() })
            Screen.follow(main.get(), TopChartActivity::class.java).use { controller ->
                val fragment = controller.get().supportFragmentManager.findFragmentByTag("TopChartFragment")!!
                val chart = DataBindingUtil.getBinding<TopChartBinding>(fragment.requireView())!!
                // Re-read on each call, in the order shown, keeping only the two seed titles.
                val titles = { Screen.texts(chart.chartList).map { it.trim() }.filter { it == "Harbour Group Chat" || it == "The Other Harbour" } }
                Screen.waitFor("the latest week's two titles") { titles().size == 2 }
                assertEquals(listOf("Harbour Group Chat", "The Other Harbour"), titles())
                val latestWeek = chart.rankText.text.toString()
                Screen.tap(chart.iconImage)
                // Waits for both the new week label and the one-title list, because either can
                // change before the other.
                Screen.waitFor("the previous week") { chart.rankText.text.toString() != latestWeek && titles().size == 1 }
                assertEquals(listOf("The Other Harbour"), titles())
            }
        }
    }
}
