/*
 * Hosts MyPurchaseArticleFragment under a toolbar titled with the my_purchase string. onCreate
 * locks orientation, shows the layout, sets the title and then places the fragment.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle

import android.os.Bundle
import app.binding.ToolbarBinding8
import app.ui.util.showActivityLayout
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class MyPurchaseActivity : RawActivity() {
    lateinit var binding: ToolbarBinding8

    /**
     * replace swaps out any fragment already in content_fragment. Because onCreate calls this even
     * when savedInstanceState is set, a restored fragment is replaced by a new instance.
     */
    private fun addMyPurchaseFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_fragment,
                MyPurchaseArticleFragment.newInstance()
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = showActivityLayout(savedInstanceState, false, false, false, false)
        binding.statusText.text = resources.getText(R.string.my_purchase)
        addMyPurchaseFragment()
    }

    /**
     * Returning true reports the up action as handled after back callbacks are disabled.
     */
    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }
}
