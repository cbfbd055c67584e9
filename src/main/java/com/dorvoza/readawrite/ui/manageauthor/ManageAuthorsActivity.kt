/*
 * Opens the author-management screen: start puts a flag into the launching intent saying whether
 * author details may be clicked, and onCreate reads that flag back when it builds the fragment for
 * the content frame. The fragment is built only when there is no saved state, so a recreated
 * activity leaves its restored fragment in place.
 */
package com.dorvoza.readawrite.ui.manageauthor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorFragment
import app.ui.util.replaceFragment
import app.ui.util.showDefaultLayout
import app.utils.UiHelper

class ManageAuthorsActivity : RawActivity() {

    companion object {
        private const val CAN_CLICK_DETAIL_AUTHOR_KEY = "canClickDetailAuthorKey"

        fun start(from: Context, canClickDetailAuthor: Boolean) {
            val authorsIntent = Intent(from, ManageAuthorsActivity::class.java)
            authorsIntent.putExtra(CAN_CLICK_DETAIL_AUTHOR_KEY, canClickDetailAuthor)
            from.startActivity(authorsIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiHelper.lockOrientationForDevice(this)

        val binding = showDefaultLayout(savedInstanceState)
        binding.statusText.text = UiHelper.getString(R.string.my_postings_my_author_tab)

        // The lambda is passed rather than a fragment, so the fragment is only built when
        // replaceFragment needs one.
        if (savedInstanceState == null) replaceFragment(binding.contentFrame.id) { createAuthorFragment() }
    }

    /**
     * Defaults to true when the extra is missing, so an intent built without start still lets
     * author details be clicked.
     */
    private fun createAuthorFragment(): Fragment =
        MyAuthorFragment
            .newInstance(
                intent.getBooleanExtra(CAN_CLICK_DETAIL_AUTHOR_KEY, true)
            )

    /**
     * The toolbar home (up) arrow goes through disableBackCallbacks instead of the default
     * handling, and the item is reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            disableBackCallbacks()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
