/*
 * Hosts a gif search screen: onCreate shows the base frame layout, then puts a GifSearchFragment
 * in its content frame only on a fresh start.
 */
package com.dorvoza.readawrite.ui.search.searchgif

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.ui.RawActivity
import app.gifsearch.GifSearchFragment
import app.ui.util.replaceFragment
import app.ui.util.showLayoutWithInsets

class SearchGifActivity : RawActivity() {
    private fun createGifFragment(): Fragment {
        return GifSearchFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseFrameBinding = showLayoutWithInsets(savedInstanceState, true, false)
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(baseFrameBinding.contentFrame.id) { createGifFragment() }
        }
    }

    companion object
}
