package com.dorvoza.readawrite.ui.createnovel.mebsellerlink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.showActivityLayout
import app.callback3.ManagerLocator
import ui.mebsellerlink.MebSellerLinkFragment
import app.utils.UiHelper

/**
 * Hosts MebSellerLinkFragment under a toolbar titled with the seller link search string.
 */
class MebSearchSellerLinkActivity : RawActivity() {

    private var userManager: UserManager = ManagerLocator.getUserManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null binding leaves the screen without a title and without the fragment; both calls
        // below are null-safe.
        val binding = showActivityLayout(savedInstanceState, false)
        binding?.statusText?.text = UiHelper.getString(R.string.mebsellerlink_search)

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is only attached when the layout provides a content frame.
        binding?.contentFrame?.takeIf { savedInstanceState == null }?.let {
            // Added only on first creation; on recreation the restored fragment is kept.
            transaction.replace(it.id, MebSellerLinkFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button is consumed here and never reaches the default up navigation.
            android.R.id.home -> {
                disableBackCallbacks()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun start(from: Context) {
            val intent = Intent(
                from,
                MebSearchSellerLinkActivity::class.java
            )
            from.startActivity(intent)
        }
    }
}
