/*
 * Hosts AuthorTrophyFragment under the title "Trophy". It passes the fragment the AuthorTrophy
 * read from the intent under "ixleRelKey", and lets the fragment's isActive() handle a back press
 * before the default handling.
 */
package com.dorvoza.readawrite.ui.writing.myauthor.trophy

import app.binding.adapters.ActiveProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import app.ui.util.putParcelableExtra
import app.ui.util.showActivityLayout

class AuthorTrophyActivity : RawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = showActivityLayout(savedInstanceState).apply {
            statusText.text = "Trophy"
            addBackHandler { handleBack(it) }
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.contentFrame.id,
                    AuthorTrophyFragment.newInstance(intent.getParcelableExtra("ixleRelKey")),
                ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Up skips handleBack, so isActive() is not called and no result is set.
        android.R.id.home -> {
            disableBackCallbacks()

            // Event handled.
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    // Lets the hosted fragment consume the back press before the default back navigation runs.
    private fun handleBack(handleBack: OnBackPressedCallback) {
        // The frame onCreate put the fragment in (the binding's contentFrame is the view imgHelp).
        val fragment = supportFragmentManager.findFragmentById(R.id.imgHelp)

        // AuthorTrophyFragment.isActive() always returns true after finishing the activity, so the
        // press ends here; a missing or other fragment falls through.
        if ((fragment as? ActiveProvider)?.isActive() == true) {
            return
        }

        handleBack.apply {
            // Off only while disableBackCallbacks() runs, so later back presses still reach
            // handleBack.
            isEnabled = false
            disableBackCallbacks()
            isEnabled = true
        }
    }

    companion object {
        fun createIntent(from: Context, authorTrophy: AuthorTrophy?): Intent =
            Intent(from, AuthorTrophyActivity::class.java).apply {
                // A null trophy puts no extra, and onCreate then hands the fragment null.
                authorTrophy?.let { putParcelableExtra("ixleRelKey", it) }
            }
    }
}
