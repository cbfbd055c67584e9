/*
 * Shows the screen for linking to a Meb account, with the title taken from mebAccountLink_title.
 * On a first create only, it puts ConvertToMebAccountFragment into the toolbar layout's content
 * frame under the tag "ConvertToMebAccountTag". start launches it from a Context, and the
 * toolbar's home item finishes it.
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

class ConvertToMebAccountActivity : RawActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the other profile screens, this calls showActivityLayout with only the saved
        // state, leaving its other argument at its default.
        val toolbarBinding = showActivityLayout(savedInstanceState)

        toolbarBinding.statusText.text = UiHelper.getString(R.string.mebAccountLink_title)

        // After recreation the fragment manager restores the previous fragment. Replacing it here
        // would swap it for a fresh one and lose that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    toolbarBinding.contentFrame.id,
                    ConvertToMebAccountFragment.newInstance(),
                    "ConvertToMebAccountTag",
                )
                .commit()
        }
    }

    /**
     * Finishing on home still lets super see the item, and super's answer is what gets returned.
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
         * Start ConvertToMebAccountActivity
         * @param fromActivity The activity that start
         */
        fun start(fromActivity: Context) {
            fromActivity.startActivity(Intent(fromActivity, ConvertToMebAccountActivity::class.java))
        }
    }
}
