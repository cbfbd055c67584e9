/*
 * Shows one list's detail screen by working out which list to open, from an intent extra or a view
 * link, and placing NewListDetailFragment in the content frame. onCreate sets up the layout,
 * insets and a transparent toolbar, then sends the launch intent through handleIntent.
 * handleIntent either runs the given continuation or shows an error dialog that finishes the
 * activity. onNewIntent routes re-delivered intents the same way. While the activity is started,
 * the toolbar fades in as SearchViewModel's count grows, and the status text shows any non-empty
 * search text.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.binding.adapters.ResourceUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding8
import androidx.core.graphics.Insets
import kotlinx.coroutines.launch
import app.publisher.search.SearchViewModel
import app.utils.ArticleListHelper
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.InitialPadding
import app.utils.Logger2
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showDialogWithCallback
import app.ui.util.showActivityLayout
import java.util.Locale

class ListDetailActivity : RawActivity() {
    companion object {
        /**
         * View links in handleIntent store their guid under this same "listGuidData" key, so both
         * entry paths hand the fragment factory an intent of the same shape.
         */
        fun createIntent(fromActivity: Context, listGuid: String): Intent {
            val intent = Intent(fromActivity, ListDetailActivity::class.java)
            intent.putExtra("listGuidData", listGuid)
            return intent
        }

        fun start(fromActivity: Context, data: String) {
            fromActivity.startActivity(createIntent(fromActivity, data))
        }
    }

    private var binding: ToolbarBinding8? = null

    /**
     * Stays NO_ID until onCreate reads the content frame's id; while it is NO_ID, showListFragment
     * does nothing.
     */
    private var fragmentContainerId: Int = View.NO_ID

    // Set when the activity was opened from a view link.
    private var pendingStoreOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)

        val b = showActivityLayout(savedInstanceState)
        binding = b

        b.statusText.text = ""
        prepareToolbarViews(b)

        b.root.setInsetsListener { v, insets, initialPadding ->
            applyWindowInsets(v, insets, initialPadding)
        }
        // This has to be set before handleIntent runs on the next lines, or the first
        // showListFragment call would be skipped.
        fragmentContainerId = b.contentFrame.id

        val model = ViewModelProvider(this).get(SearchViewModel::class.java)
        // Handling the intent first means a bad list link shows its error dialog instead of
        // opening the fragment.
        handleIntent(intent) { handleInitialIntent(savedInstanceState) }
        observeToolbarState(model)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replacing the stored intent makes later reads of intent see this one rather than the
        // launch intent.
        setIntent(newIntent)
        handleIntent(newIntent) { handleNewIntent(newIntent) }
    }

    private fun handleIntent(intent: Intent, onContinue: () -> Unit) {
        val action = intent.action
        val data = intent.data

        // Non-view intents and view intents without a URI skip validation and continue directly.
        if (Intent.ACTION_VIEW != action || data == null) {
            onContinue()
        } else {
            pendingStoreOpen = true
            Logger2.logTagged("ListDetailActivity", "action = $action uri = $data")
            val path = data.path.orEmpty()
            val pathTest = path.lowercase(Locale.getDefault())
            // Only links with a /list/ path are validated; other view links continue as usual
            if (pathTest.contains("/list/")) {
                // For /list/abc123 the segments are ["list", "abc123"], so "abc123" becomes the
                // extra; for /shop/list/x the path contains /list/ but the first segment is
                // "shop", so the error dialog shows.
                val parts = data.pathSegments
                if (parts.size > 1) {
                    val partOne = parts[0].lowercase(Locale.getDefault())
                    if ("list" == partOne) {
                        intent.putExtra("listGuidData", parts[1])
                        onContinue()
                        return;
                    }
                }

                // Any dialog result finishes the activity, and the continuation never runs, so no
                // fragment is shown.
                showDialogWithCallback(
                    viewModel = ButtonConfig(
                        text = UiHelper.getString(R.string.error),
                        subtext = "Invalid article url : $data",
                        link = UiHelper.getString(R.string.dialog_positive)
                    ),
                    callback = object : DialogResultListener {
                        override fun onResult(dialogName: String, action: DialogResult) {
                            this@ListDetailActivity.finish()
                        }
                    },
                )
                return
            }
            onContinue()
        }
    }

    private fun handleInitialIntent(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showListFragment(intent)
        }
    }

    private fun handleNewIntent(intent: Intent) {
        showListFragment(intent)
    }

    private fun observeToolbarState(model: SearchViewModel) {
        val toolbarColor = ResourceUtils.getThemeColor(R.attr.colorBackground)
        val alphaDistance = UiHelper.dpToPx(200f)

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and start again when it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    model.searchText.collect { text ->
                        if (text.isNotEmpty()) {
                            binding?.statusText?.text = text
                        }
                    }
                }
                launch {
                    model.count.collect { count ->
                        val a = (count / alphaDistance).coerceIn(0F, 1F)
                        val newColor = Color.argb(
                            (255 * a).toInt(),
                            Color.red(toolbarColor),
                            Color.green(toolbarColor),
                            Color.blue(toolbarColor)
                        )
                        binding?.appBar?.background = ColorDrawable(newColor)
                        binding?.statusText?.alpha = a
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the Up press as handled, so the superclass does not process
                // it.
                disableBackCallbacks()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun applyWindowInsets(v: View, insets: Insets, initialPadding: InitialPadding) {
        // Both sides take the larger horizontal inset, so content stays centred; for left 0 and
        // right 48, both paddings become 48. Bottom padding is always 0.
        val l = Math.max(insets.left, insets.right)
        val t = insets.top
        val r = l
        val b = 0
        v.updatePadding(left = l, top = t, right = r, bottom = b)
    }

    private fun prepareToolbarViews(b: ToolbarBinding8) {
        // The toolbar starts fully transparent, which matches a = 0 until the first count arrives.
        b.statusText.alpha = 0f
        b.appBar.background = null
        b.toolbar.background = null
    }

    private fun showListFragment(intent: Intent) {
        if (fragmentContainerId != View.NO_ID) {
            // replace swaps out any fragment shown for an earlier intent instead of stacking a
            // second one in the same frame.
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, NewListDetailFragment.createFragment(intent), "listGuidTag")
                .commit()
        }

    }
}
