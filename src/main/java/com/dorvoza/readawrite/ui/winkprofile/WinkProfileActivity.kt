/*
 * Shows a profile screen that lists items from WinkProfileViewModel in a RecyclerView under a
 * collapsing toolbar. Each state the view model emits rebinds the empty view and replaces the
 * adapter's items. After the next layout pass, it also decides whether the app bar may collapse.
 * When the view model fires refreshEvent, the screen finishes with RESULT_OK and a boolean extra.
 * Callers that registered through registerForFragment or registerForActivity read that extra and
 * open the profile dialog on their own context.
 */
package com.dorvoza.readawrite.ui.winkprofile

import app.binding.adapters.ItemRecyclerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding11
import app.ui.util.setContentViewBinding
import kotlinx.coroutines.launch
import app.utils.UiHelper
import app.utils.setupSystemBars
import app.utils.setInsetsListener
import app.utils.UiHelper.setupToolbar as setupToolbarWithBackIcon
import app.winkprofile.WinkProfileItem
import app.winkprofile.WinkProfileViewModel
import app.winkprofile.bindViewState
import app.winkprofile.setErrorClickListener
import app.winkprofile.showProfileDialog

class WinkProfileActivity : RawActivity() {

    companion object {
        /**
         * Builds an intent with no extras; start it through one of the launchers below so that its
         * result is handled.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WinkProfileActivity::class.java)
        }

        /**
         * The callback uses the fragment's context, or else its activity; if the fragment has
         * neither when the result arrives, the result is dropped.
         */
        fun registerForFragment(fragment: Fragment): ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.extractFrom(fragment.context ?: fragment.activity ?: return@registerForActivityResult)
        }

        fun registerForActivity(activity: FragmentActivity): ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.extractFrom(activity)
        }

        /**
         * Shows the dialog only for RESULT_OK with the extra set to true; a cancelled result, null
         * data or a false or missing extra returns early.
         */
        private fun ActivityResult.extractFrom(context: Context) {
            if (resultCode != Activity.RESULT_OK) return
            if (data?.getBooleanExtra(RESULT_EXTRA_FRAME_COVER_CLICKED, false) != true) return

            context.showProfileDialog()
        }

        /**
         * Shared by the result set in onCreate and the check in extractFrom, so both sides read
         * the same key.
         */
        private const val RESULT_EXTRA_FRAME_COVER_CLICKED = "frameCoverClicked"

        /**
         * Example: if the content range is 1500px and 100dp is 300px, the total of 1800 exceeds a
         * 1600px list, so the toolbar may collapse; for a 2000px list the flags are cleared.
         */
        private fun updateAppBarLayout(recyclerView: RecyclerView, appBarLayout: AppBarLayout) {
            // height of the whole RecyclerView content plus an extra 100dp
            val totalScrollRange = recyclerView.computeVerticalScrollRange() + UiHelper.dpToPx(100f).toInt()

            // only let the toolbar collapse when the content is taller than the RecyclerView
            val hasScrollableContent = totalScrollRange > recyclerView.height

            // Requires the app bar's first child to carry AppBarLayout.LayoutParams, or the cast
            // throws.
            val appBarLayoutParams = appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
            if (hasScrollableContent) {
                appBarLayoutParams.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                // With no flags the app bar stays pinned and does not scroll or collapse with the
                // list.
                appBarLayoutParams.scrollFlags = 0
            }
            // Setting the params again makes the child apply the changed flags.
            appBarLayout.getChildAt(0).layoutParams = appBarLayoutParams
        }
    }

    /**
     * Scoped to this activity and built by ViewModelFactory on first access.
     */
    private val viewModel: WinkProfileViewModel by viewModels { ViewModelFactory() }
    private val adapter by lazy { ItemRecyclerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = setContentViewBinding<ToolbarBinding11>(R.layout.activity_wink_profile)
        setupSystemBars(savedInstanceState)
        binding.toolbar.title = ""
        binding.collapsingToolbar.title = ""
        setupToolbarWithBackIcon(this, binding.toolbar)
        binding.setViewModel(viewModel)
        // With no item animator, replacing the whole list on each state shows no change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.emptyView.setErrorClickListener()
        // Moves the toolbar below the top inset while keeping its other margins, and pads the list
        // by the bottom inset so that the last item can scroll clear of the system bar.
        binding.collapsingToolbar.setInsetsListener { view, insets, initialPadding ->
            val toolbarLayoutParams = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
            toolbarLayoutParams.setMargins(
                /* left = */ toolbarLayoutParams.leftMargin,
                /* top = */ insets.top,
                /* right = */ toolbarLayoutParams.rightMargin,
                /* bottom = */ toolbarLayoutParams.bottomMargin
            )
            binding.recyclerView.setPadding(0, 0, 0, insets.bottom)
        }
        // Ends the screen and reports the frame cover flag, so the launcher's callback opens the
        // profile dialog.
        viewModel.refreshEvent.observe(this) {
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra(RESULT_EXTRA_FRAME_COVER_CLICKED, true)
                }
            )
            finish()
        }
        // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect { value: WinkProfileItem ->
                binding.emptyView.bindViewState(value)
                adapter.setItems(viewModel.getItems())
                // Posted because the new items are not laid out yet, and the scroll range would
                // still reflect the old list.
                scheduleScrollCheck(binding.recyclerView, binding.appBarLayout)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar's up arrow; back callbacks are disabled before the base
        // class handles it.
        if (item.itemId == android.R.id.home) {
            disableBackCallbacks()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posting queues the check behind the pending layout, so the list's height and scroll range
     * are measured first.
     */
    private fun scheduleScrollCheck(recyclerView: RecyclerView, appBarLayout: AppBarLayout) {
        recyclerView.post {
            updateAppBarLayout(recyclerView, appBarLayout)
        }
    }
}
