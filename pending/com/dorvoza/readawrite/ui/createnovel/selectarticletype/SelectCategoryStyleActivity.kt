/*
 * Screen that hosts SelectCategoryStyleFragment in the shared simple frame layout. Callers start
 * it through createIntent, which stores a SelectCategoryStyleType in the intent under a private
 * key. On first creation only, onCreate reads that value back under the same key and hands it to
 * the fragment. The toolbar's home button runs the back action.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticletype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseActivity
import ml.ActivityUtils
import ql.bindView
import ql.putExtras
import td.ThemeHelper
import uc.SimpleFrameBinding

class SelectCategoryStyleActivity : BaseActivity() {
    companion object {
        private const val SELECT_CATEGORY_STYLE_RESULT_KEY = "selectCategoryStyleResultKey"
        /**
         * Use this to start the screen, because onCreate unwraps the extra with !! and fails if
         * the extra is absent.
         */
        fun createIntent(context: Context, selectCategoryStyleType: SelectCategoryStyleType) =
            Intent(
                context,
                SelectCategoryStyleActivity::class.java,
            ).apply { putExtras(SELECT_CATEGORY_STYLE_RESULT_KEY, selectCategoryStyleType) }
    }

    private var binding: SimpleFrameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        if (!ActivityUtils.isTablet(this)) {
            ActivityUtils.lockPortraitOrientation(this)
        }
        binding = bindView(R.layout.activity_simple_frame)
        binding?.toolbarTitle?.text = ActivityUtils.getString(R.string.search_filter_chapter_type)
        ActivityUtils.setupToolbar(
            this,
            findViewById(R.id.simple_frame_toolbar),
        )
        // Only add fragment after created first time.
        if (savedInstanceState == null) {
            // A Create or Edit value, chosen by whoever called createIntent.
            val selectResult =
                intent.getParcelableExtra<SelectCategoryStyleType>(
                    SELECT_CATEGORY_STYLE_RESULT_KEY,
                )!!

            // replace clears the container before adding, so this fragment is the only one in it.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.contentContainer,
                    SelectCategoryStyleFragment.newInstance(selectResult),
                ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the event handled, so the toolbar arrow acts like the back
            // button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}
