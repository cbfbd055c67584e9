/*
 * Shows the pre-order screen: it lays out the shared toolbar screen and, on first creation only,
 * places a new PreOrderFragment in its content frame.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import android.os.Bundle
import app.preorder.PreOrderFragment
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity

/**
 * The user's pre-orders, listed in an [app.preorder.PreOrderFragment].
 */
class PreOrderActivity : RawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarBinding = showActivityLayout(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment itself, so
        // replacing here again would be needless.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, PreOrderFragment.newInstance())
                .commit()
        }
    }
}
