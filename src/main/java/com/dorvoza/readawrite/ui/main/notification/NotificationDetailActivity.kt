/*
 * Hosts NotificationDetailFragment in a toolbar layout and passes it the InitialData received in
 * the launch Intent. Callers build that Intent with createIntent, which stores the data under the
 * extra key that the lazy initialData reads back on first use in onCreate.
 */
package com.dorvoza.readawrite.ui.main.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.showActivityLayout

class NotificationDetailActivity : RawActivity() {

    companion object {
        fun createIntent(from: Context, initialData: NotificationDetailFragment.InitialData): Intent {
            return Intent(from, NotificationDetailActivity::class.java).apply {
                this.putExtra("intentInitialData", initialData)
            }
        }
    }

    private val initialData: NotificationDetailFragment.InitialData
            by lazy { intent.getParcelableExtra<Parcelable>("intentInitialData")!! as NotificationDetailFragment.InitialData }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarBinding = showActivityLayout(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, NotificationDetailFragment.newInstance(initialData))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button is consumed here rather than passed on to the superclass.
            android.R.id.home -> {
                disableBackCallbacks()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
