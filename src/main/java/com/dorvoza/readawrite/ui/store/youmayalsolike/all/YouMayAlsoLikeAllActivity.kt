/*
 * Hosts a YouMayAlsoLikeAllFragment for one PageType under a fixed title. Callers launch it
 * through start, which stores the page type as a parcelable extra under "page_type". The lazy
 * pageType reads that extra back on first use and falls back to ORIGINAL when it is missing.
 */
package com.dorvoza.readawrite.ui.store.youmayalsolike.all

import app.ui.util.showDefaultLayout
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.ui.util.putParcelableExtra
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.RawActivity

class YouMayAlsoLikeAllActivity : RawActivity() {
    /**
     * Read on first access in onCreate rather than at construction, when the intent is not yet
     * set.
     */
    private val pageType by lazy { resolvePageType(this) }

    companion object {
        fun start(from: Context, pageType: PageType) {
            from.startActivity(Intent(from, YouMayAlsoLikeAllActivity::class.java).apply {
                putParcelableExtra("page_type", pageType)
            })
        }

        private fun resolvePageType(activity: YouMayAlsoLikeAllActivity): PageType {
            val i = activity.intent
            // The key must match the one written in start.
            return i?.getParcelableExtra<PageType>("page_type")
                    ?: PageType.ORIGINAL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = showDefaultLayout(savedInstanceState)
        layout.titleText.text = "You may also like"

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutContent, YouMayAlsoLikeAllFragment.newInstance(pageType))
                    .commit()
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is consumed here by returning true, so the superclass never
        // handles it.
        if (item.itemId == android.R.id.home) {
            disableBackCallbacks()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
