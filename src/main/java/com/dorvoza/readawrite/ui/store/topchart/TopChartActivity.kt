/*
 * Opens the top-chart screen for either a chart or a fan-tag group, passing InitialData through
 * the launching Intent. The activity reads that data lazily, shows its title in the toolbar status
 * text and hands it to TopChartFragment, which it adds to the ttg_router container only on a fresh
 * start.
 */
package com.dorvoza.readawrite.ui.store.topchart

import app.ui.util.showDefaultLayout
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding8
import kotlinx.parcelize.Parcelize
import app.ui.util.putParcelableExtra

class TopChartActivity : RawActivity() {
    companion object {
        private const val EXTRA_INITIAL_DATA = "initialData"

        /**
         * Callers should launch the screen through this, since parseInitialData requires the extra
         * to be present.
         */
        fun start(from: Context, initialData: InitialData) {
            val intent = Intent(from, TopChartActivity::class.java)
            intent.putParcelableExtra(EXTRA_INITIAL_DATA, initialData)
            from.startActivity(intent)
        }
    }

    private val initialData: InitialData by lazy { parseInitialData(this@TopChartActivity) }
    private var binding: ToolbarBinding8? = null

    private fun parseInitialData(activity: TopChartActivity): InitialData {
        // The !! and the cast throw if the extra is missing or is not InitialData, so the activity
        // fails on first use of initialData.
        return activity.intent.getParcelableExtra<Parcelable?>(EXTRA_INITIAL_DATA)!! as InitialData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = this@TopChartActivity.showDefaultLayout(savedInstanceState)
        val statusText: TextView? = binding?.statusText
        if (statusText != null) {
            statusText.setText(initialData.title)
        }

        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.ttg_router, TopChartFragment.newInstance(initialData), "TopChartFragment")
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    /**
     * Sealed, so the title extension can match each variant without an else branch.
     */
    sealed class InitialData : Parcelable {
        @Parcelize
        data class TopChart(
            val id: Int,
            val isTranslate: Boolean?,
            val title: String,
            val supCategoryId: Int?,
            val articleSpecies: ArticleSpecies?,
            val isFanFic: Boolean = false
        ) : InitialData()

        @Parcelize
        data class TopFanTag(
            val categoryGroupId: Int,
            val title: String,
            val articleSpecies: ArticleSpecies?
        ) : InitialData()
    }
}
