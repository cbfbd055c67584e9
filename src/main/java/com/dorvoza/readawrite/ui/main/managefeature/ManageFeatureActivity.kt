/*
 * Shows, in its content frame, either the manage fragment or a see-all category list, chosen from
 * the ManageFeatureType extra, and reflects the view model's state in the toolbar. onCreate reads
 * that extra, adds the fragment only on a fresh start, and then wires up several links: the page
 * title goes to statusText, the dialog state goes to subtitleText, taps on the subtitle call
 * requestCurrentPage, and back-stack changes reselect the page from the top fragment. Back presses
 * reach handleBackPress, which hands them to the activity unless the content fragment reports
 * itself active. Callers are expected to start the screen through Navigator.start, which supplies
 * the required extra.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import app.binding.ToolbarBinding8
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ResourceUtils
import app.ui.util.putParcelableExtra
import app.ui.util.showActivityLayout
import app.utils.ObserverAdapter
import app.utils.UiHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import managefeature.ManageFeatureViewModel
import managefeature.ManageFeatureViewModelFactory
import managefeature.ManageFeatureDialogState
import managefeature.ManageFeaturePage

/**
 * Hosts either the manage screen or the see-all list, chosen by the ManageFeatureType
 * passed through Navigator.start.
 */
class ManageFeatureActivity : RawActivity() {
    /**
     * showActivityLayout assigns this in onCreate, and it stays null before that, which is why
     * every access uses ?.
     */
    var binding: ToolbarBinding8? = null
        private set

    /**
     * The factory receives the intent extras, so the view model is built from the same extras the
     * activity reads.
     */
    private val viewModel: ManageFeatureViewModel by viewModels(
        factoryProducer = { createViewModelFactory(this) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiHelper.lockOrientationForDevice(this)

        binding = showActivityLayout(savedInstanceState, basicToolbar = true)

        // The !! throws if the activity was started without this extra. Navigator.start always
        // puts it under this same key.
        val fragmentType = intent.getParcelableExtra<ManageFeatureType>("manageFeatureTypeKey")!!
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate. The initial selectPage call is likewise made only on a fresh
        // start.
        if (savedInstanceState == null) {
            val fragment: Fragment = when (fragmentType) {
                is ManageFeatureType.ManageHomeFeatureCategory,
                is ManageFeatureType.ManageFeatureGroup -> ManageFeatureFragment.newInstance(
                    fragmentType
                )
                is ManageFeatureType.SeeAllFeatureCategory -> FeatureCategoryFragment.newInstance(
                    fragmentType.pageType,
                    true,
                    null
                )
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, fragment, "FeatureCategoryFragment")
                .commit()

            // A new screen always begins on the CATEGORY page, whichever fragment was added above.
            viewModel.selectPage(ManageFeaturePage.CATEGORY)
        }

        // convenience variables
        val activity = this

        viewModel.pageTitle.observe(activity, ObserverAdapter { value ->
            binding?.statusText?.text = value
        })

        binding?.subtitleText?.setOnClickListener { v: View ->
            onViewClick(
                this,
                v
            )
        }
        // The subtitle colour is resolved from a theme attribute rather than a fixed colour.
        binding?.subtitleText?.setTextColor(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))

        // This keeps the selected page in step with whichever fragment ends up on top after each
        // push or pop.
        supportFragmentManager.addOnBackStackChangedListener {
            dispatchFragmentType(this)
        }

        viewModel.dialog.observe(activity, ObserverAdapter { dialog ->
            when (dialog) {
                // NoDialog hides the subtitle, and MessageDialog shows it with the dialog's title
                // as its text.
                ManageFeatureDialogState.NoDialog -> {
                    binding?.subtitleText?.visibility = View.GONE
                }
                is ManageFeatureDialogState.MessageDialog -> {
                    binding?.subtitleText?.visibility = View.VISIBLE
                    binding?.subtitleText?.text = dialog.title
                }
            }
        })

        activity.addBackHandler { callback: OnBackPressedCallback ->
            handleBackPress(this, callback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Analytics: -------------------------------------------------------------------------
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "EditCategory", null)
    }

    /**
     * Toolbar up navigation goes through disableBackCallbacks instead of the default up behaviour,
     * and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    private fun dispatchFragmentType(activity: ManageFeatureActivity) {
        // Only the last fragment in the list is checked. A ManageFeatureFragment selects CATEGORY,
        // a ManageCategoryFragment selects COLOR, and any other fragment leaves the page
        // unchanged.
        val f = activity.supportFragmentManager.fragments.lastOrNull()
        when (f) {
            is ManageFeatureFragment -> {
                activity.viewModel.selectPage(ManageFeaturePage.CATEGORY)
            }
            is ManageCategoryFragment -> {
                activity.viewModel.selectPage(ManageFeaturePage.COLOR)
            }
        }
    }

    private fun onViewClick(activity: ManageFeatureActivity, v: View) {
        // A tap anywhere on the subtitle asks the view model to act on its current page, whatever
        // view was clicked.
        activity.viewModel.requestCurrentPage()
    }

    private fun handleBackPress(
        activity: ManageFeatureActivity,
        callback: OnBackPressedCallback
    ) {
        // This is null when the binding or frame id is missing, or when the fragment in the frame
        // does not implement ActiveProvider.
        val host: ActiveProvider? = activity.binding?.contentFrame?.id?.let {
            activity.supportFragmentManager.findFragmentById(it) as? ActiveProvider
        }

        // Unless the fragment in the content frame is active, the activity handles the back press
        if (host == null || !host.isActive()) {
            // The callback is switched off only for the duration of disableBackCallbacks and then
            // switched back on, so later back presses still reach handleBackPress.
            callback.isEnabled = false
            activity.disableBackCallbacks()
            callback.isEnabled = true
        }
    }

    private fun createViewModelFactory(activity: ManageFeatureActivity): ViewModelProvider.Factory {
        return ManageFeatureViewModelFactory(activity, activity.intent.extras)
    }

    companion object Navigator {
        /**
         * This is the entry point that builds the intent carrying the required
         * manageFeatureTypeKey extra.
         */
        fun start(from: Context, type: ManageFeatureType) {
            val intent = Intent(from, ManageFeatureActivity::class.java)
            intent.putParcelableExtra("manageFeatureTypeKey", type)
            from.startActivity(intent)
        }
    }
}
