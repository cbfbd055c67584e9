/*
 * Hosts ProfileFragment in the content frame of the toolbar layout, adding it under the tag
 * "profile" only when there is no saved state. start opens the screen from a Context. Pressing the
 * toolbar's home item calls disableBackCallbacks and does not call finish.
 */
package com.dorvoza.readawrite.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity
import profile.ProfileFragment

class ProfileActivity : RawActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbarBinding = showActivityLayout(savedInstanceState, false)
        // The title is a fixed literal rather than a string resource, so it is not localized.
        toolbarBinding.statusText.text = "Profile"

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, ProfileFragment(), "profile")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Here home does not call finish. It calls disableBackCallbacks, then lets super
                // handle the same item.
                disableBackCallbacks()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Start ProfileActivity
         * @param fromActivity The activity that start
         */
        fun start(fromActivity: Context) {
            fromActivity.startActivity(Intent(fromActivity, ProfileActivity::class.java))
        }
    }
}
