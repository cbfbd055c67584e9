/*
 * Shows the connect-social screen. onCreate sets up the toolbar layout through showActivityLayout
 * and sets the title from a string resource. On a first launch it also places
 * ConnectSocialFragment in the content frame under the tag "ConnectSocial". start opens the screen
 * from any Context, and the toolbar's home item closes it.
 */
package com.dorvoza.readawrite.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.ui.util.showActivityLayout
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class ConnectSocialActivity : RawActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbarBinding = showActivityLayout(savedInstanceState, false)

        toolbarBinding.statusText.text = UiHelper.getString(R.string.connect_social_title)

        // Runs only on the first onCreate; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    toolbarBinding.contentFrame.id,
                    ConnectSocialFragment.newInstance(),
                    "ConnectSocial",
                )
                .commit()
        }
    }

    /**
     * Home finishes the activity, but the item is still handed to super. Whatever super returns is
     * the result for every item, home included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Start ConnectSocialActivity
         * @param fromActivity The activity that start
         */
        fun start(fromActivity: Context) {
            // Sends an explicit intent with no extras, since this activity reads no arguments.
            fromActivity.startActivity(Intent(fromActivity, ConnectSocialActivity::class.java))
        }
    }
}
