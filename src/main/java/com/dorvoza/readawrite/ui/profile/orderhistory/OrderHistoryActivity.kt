/*
 * Hosts the order history screen: it shows the activity layout with its title set and puts an
 * OrderHistoryFragment into the container, which does the rest of the work.
 */
package com.dorvoza.readawrite.ui.profile.orderhistory

import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.showActivityLayout

class OrderHistoryActivity : RawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showActivityLayout(savedInstanceState).titleText.setText(R.string.title_activity_order_history_title)

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it again would drop the restored one's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OrderHistoryFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is handled here and consumed by returning true, and other items
        // go to the superclass.
        if (item.itemId == android.R.id.home) {
            disableBackCallbacks()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
