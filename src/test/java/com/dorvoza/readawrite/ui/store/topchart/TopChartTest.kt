package com.dorvoza.readawrite.ui.store.topchart

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.BlockPublisherArticleItemBinding
import app.binding.TopChartBinding
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C4: a card of the fan-fiction page's fan-tag ranking opens the top chart of its category; the previous week shows that week's list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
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
        val context = RuntimeEnvironment.getApplication()
        val chartIntent = Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            val card = {
                page.view?.tree()?.firstOrNull {
                    DataBindingUtil.getBinding<ViewDataBinding>(it) is BlockPublisherArticleItemBinding && "Harbour Group Chat" in it.shownTexts().map { t -> t.trim() }
                }
            }
            // The user scrolls the page down to the fan-tag ranking.
            val list = page.requireView().tree().filterIsInstance<RecyclerView>().first()
            waitFor { card() != null || list.scrollBy(0, 200).let { false } }
            card()!!.tree().first { it.hasOnClickListeners() }.performClick()
            shadowOf(controller.get()).nextStartedActivity
        }
        assertEquals(TopChartActivity::class.java.name, chartIntent.component!!.className)
        Robolectric.buildActivity(TopChartActivity::class.java, chartIntent).setup().use { controller ->
            val fragment = controller.get().supportFragmentManager.findFragmentByTag("TopChartFragment")!!
            val chart = DataBindingUtil.getBinding<TopChartBinding>(fragment.requireView())!!
            val titles = { chart.chartList.shownTexts().map { it.trim() }.filter { it == "Harbour Group Chat" || it == "The Other Harbour" } }
            waitFor { titles().size == 2 }
            assertEquals(listOf("Harbour Group Chat", "The Other Harbour"), titles())
            val latestWeek = chart.rankText.text.toString()
            chart.iconImage.performClick()
            waitFor { chart.rankText.text.toString() != latestWeek && titles().size == 1 }
            assertNotEquals(latestWeek, chart.rankText.text.toString())
            assertEquals(listOf("The Other Harbour"), titles())
        }
    }
}
