/*
 * Screen that shows FeatureCategoryFragment in the simple frame layout and passes it the boolean
 * read from NOVEL_TYPE_INTENT_KEY. Back presses, including the toolbar's up arrow, go first to the
 * fragment in the content container if it implements BackPressHandler. The activity takes the
 * normal back action only if that handler does not report the press as handled. Each resume logs
 * the screen name to Firebase Analytics.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseActivity
import ml.ActivityUtils
import com.dorvoza.readawrite.ui.BackPressHandler
import td.ThemeHelper
import uc.SimpleFrameBinding

class OldManageFeatureActivity : BaseActivity() {

    companion object {
        const val NOVEL_TYPE_INTENT_KEY = "BrabeRioModeManageCategory"
    }

    /**
     * Null until onCreate sets it; other code can read it but only this class assigns it.
     */
    var binding: SimpleFrameBinding? = null
        private set

    override fun onBackPressed() {
        // Delegate the back action to the top fragment if possible.
        val nullableContainerId = binding?.contentContainer?.id

        // Falls back to the default back action when the binding is not set, the container has no
        // fragment, the fragment is not a BackPressHandler, or its onBackPressed returns false.
        if (
                nullableContainerId == null ||
                supportFragmentManager
                        .findFragmentById(nullableContainerId)
                        .let { it as? BackPressHandler }
                        ?.onBackPressed() != true
        ) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        if (!ActivityUtils.isTablet(this)) {
            ActivityUtils.lockPortraitOrientation(this)
        }
        binding = DataBindingUtil.setContentView<SimpleFrameBinding>(this, R.layout.activity_simple_frame)
        binding?.toolbarTitle?.text = "หมวดหมู่นิยาย"
        // Only add fragment after created first time.
        if (savedInstanceState == null) {
            // If the extra is missing, the value defaults to false.
            val fraggy = FeatureCategoryFragment.newInstance(intent.getBooleanExtra(NOVEL_TYPE_INTENT_KEY, false))
            // The tag allows lookup by name; the back logic finds the fragment by container id
            // instead.
            supportFragmentManager.beginTransaction()
                    .add(R.id.contentContainer, fraggy, "FeatureCategoryFragment")
                    .commit()
        }

        ActivityUtils.setupToolbar(this, findViewById(R.id.simple_frame_toolbar))
        binding
                ?.let { it.toolbar }
                ?.apply {
                    // Set after setupToolbar, so this themed arrow replaces the toolbar's
                    // navigation icon.
                    navigationIcon = ThemeHelper.getAttrDrawable(R.attr.arrowIcon)
                }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "EditCategory", null)
    }
}
