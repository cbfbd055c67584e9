/*
 * Hosts an editor screen for one article's shortcut description, identified by a guid that start()
 * passes in and onCreate reads back. onCreate binds the profile layout to an activity-scoped
 * ShortcutDescriptionViewModel and adds the fragment for that guid on first creation. It also
 * registers a back handler that checks the view model's save mode before letting back proceed. The
 * top bar is sized from the top inset plus the action bar height.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.fragment.app.commit
import app.binding.ProfileBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.shortcutdescription.SaveState
import app.shortcutdescription.ShortcutDescriptionViewModel
import app.utils.EventObserver
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.setupSystemBars
import app.ui.util.setContentViewBinding

class ManageShortcutDescriptionActivity : RawActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes and is the
     * same instance the layout binding reads.
     */
    val viewModel: ShortcutDescriptionViewModel by viewModels()
    private var binding: ProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)

        setupSystemBars(savedInstanceState)

        setContentViewBinding<ProfileBinding>(R.layout.profile).apply {
            constraintLayout.setInsetsListener { view, insets, padding -> applyInsets(view, insets, padding) }
            binding = this
            // Setting a lifecycle owner lets LiveData-bound expressions in the layout update while
            // the activity is active.
            this@apply.lifecycleOwner = this@ManageShortcutDescriptionActivity
            profileModel = viewModel
        }

        val articleGuid = intent?.extras?.getString(ManageShortcutDescriptionActivity.ARTICLE_GUID_KEY)

        // On recreation the FragmentManager restores the previous fragment itself, and with no
        // guid extra no fragment is added at all.
        if (savedInstanceState == null && articleGuid != null) {
            // Only on first creation: show the fragment for this article
            val fragment = ManageShortcutFragment.newInstance(articleGuid)

            supportFragmentManager.commit {
                replace(R.id.fragment_container, fragment)
            }
        }

        viewModel.confirmDialogEvents.j(
            this,
            EventObserver { disableBackCallbacks() }
        )
        // On each back press, handleBackPress runs with the registered callback as its receiver.
        addBackHandler { it.handleBackPress() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Called before super so the view model saves its state each time the activity's state is
        // saved.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    private fun OnBackPressedCallback.handleBackPress() {
        // While the mode matches STATE_UNSAVED, back asks the view model to create instead of
        // running the else branch.
        if (viewModel.modeEvents.f() == SaveState.STATE_UNSAVED) {
            viewModel.requestCreate()
        } else {
            // This callback is switched off around disableBackCallbacks() and re-enabled
            // afterwards, so it stays active for later back presses.
            isEnabled = false
            disableBackCallbacks()
            isEnabled = true
        }
    }

    companion object {
        /**
         * The same key is written by start() and read in onCreate, so both must use this constant.
         */
        private const val ARTICLE_GUID_KEY: String = "article_guid_key"

        fun start(from: Context, articleGuid: String) {
            val intent = Intent(from, ManageShortcutDescriptionActivity::class.java)
            intent.putExtra(ARTICLE_GUID_KEY, articleGuid)
            from.startActivity(intent)
        }

        /**
         * Height becomes the top inset plus the action bar height, e.g. 24 + 56 = 80 px. If the
         * view's params are not ConstraintLayout params, its height is left unchanged.
         */
        private fun applyInsets(view: View, insets: Insets, padding: InitialPadding) {
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.height = insets.top+ UiHelper.getActionBarHeight(view.context)
            }
            // Apply the top inset as padding to the view; the other sides are cleared.
            view.setPadding(0, insets.top, 0, 0)
        }
    }
}
