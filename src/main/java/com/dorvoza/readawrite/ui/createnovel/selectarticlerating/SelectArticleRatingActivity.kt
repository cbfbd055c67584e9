/*
 * Hosts the rating-selection screen inside a toolbar layout and sets the toolbar status text from
 * a string resource. onCreate reads a SelectArticleRatingInitialData extra from the launching
 * intent and, on first creation only, puts a SelectArticleRatingFragment built from it into the
 * container. The companion createIntent is the only code here that writes that extra. The result
 * is set by the fragment, not by this activity.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticlerating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding8
import app.ui.util.putParcelableExtra
import app.ui.util.showActivityLayout
import app.utils.UiHelper

class SelectArticleRatingActivity : RawActivity() {
    private var binding: ToolbarBinding8? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = showActivityLayout(savedInstanceState)
        binding?.statusText?.text = UiHelper.getString(R.string.create_story_layout_category)

        // If the extra is absent, no fragment is added and the container stays empty.
        val initialData = intent.getParcelableExtra<SelectArticleRatingInitialData>("selectArticleRatingInitialData")
        if (savedInstanceState == null && initialData != null) {
            // Only on first creation; a recreated activity gets its fragment back from the saved state.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.cl_select_rating_fragment, SelectArticleRatingFragment.newInstance(initialData))
            fragmentTransaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the toolbar up button as handled, so the superclass is not
                // asked to handle it.
                disableBackCallbacks()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The key must match the one read in onCreate, or the fragment is never added.
         */
        fun createIntent(context: Context, InitialData: SelectArticleRatingInitialData) = Intent(context, SelectArticleRatingActivity::class.java).apply {
            putParcelableExtra("selectArticleRatingInitialData", InitialData)
        }

    }
}
