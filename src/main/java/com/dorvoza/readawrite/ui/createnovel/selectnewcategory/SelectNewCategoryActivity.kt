/*
 * Screen that hosts the category picker. It reads a SelectNewCategoryType from the launching
 * intent and closes at once if none is there. It sets the toolbar title through TitleViewModel
 * and, on first creation only, places SelectNewCategoryFragment in contentFrame. Back presses
 * first ask the shown fragment whether it is active, while the toolbar home button goes straight
 * to disableBackCallbacks.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.binding.ToolbarBinding8
import app.binding.adapters.ActiveProvider
import app.createnovel.selectcategory.TitleViewModel
import app.ui.util.putParcelableExtra
import app.ui.util.showActivityLayout
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class SelectNewCategoryActivity: RawActivity() {

    private val viewModel: TitleViewModel by viewModels()

    private var binding: ToolbarBinding8? = null

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        // A null binding, an empty frame or a fragment that is not an ActiveProvider all leave
        // active null, and the activity then handles the press.
        val active = binding?.contentFrame?.id?.let { supportFragmentManager.findFragmentById(it) } as? ActiveProvider

        // The shown fragment gets the back press first; otherwise the activity handles it with this callback off.
        if (active?.isActive() != true) {
            // The callback is off while disableBackCallbacks runs and is enabled again afterwards,
            // so it still catches the next back press.
            callback.isEnabled = false
            this@SelectNewCategoryActivity.disableBackCallbacks()
            callback.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = showActivityLayout(savedInstanceState = savedInstanceState)
        binding?.lifecycleOwner = this

        // Each title the view model emits is written to statusText.
        viewModel.title.observe(this, ObserverAdapter { text ->
            binding?.statusText?.text = text
        })

        viewModel.setTitle(UiHelper.getString(R.string.title_choose_category))

        // This is the same key that createIntent writes and that the contract reads the result
        // from.
        val type = intent.getParcelableExtra<SelectNewCategoryType>("selectCategoryResultKey")
        // Without a type there is nothing to pick, so the activity closes before any back handler
        // or fragment is set up.
        if (type == null) {
            finish()
            return
        }


        addBackHandler { callback -> handleBackPressed(callback) }

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.contentFrame, SelectNewCategoryFragment.newInstance(type))
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Unlike the back press, the home button does not ask the fragment first.
            android.R.id.home -> {
                disableBackCallbacks()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The type is stored under the key that onCreate reads.
         */
        fun createIntent(context: Context, selectNewCategoryType: SelectNewCategoryType) = Intent(context, SelectNewCategoryActivity::class.java).apply {
            putParcelableExtra("selectCategoryResultKey", selectNewCategoryType)
        }
    }
}
