/*
 * Hosts the reading-history fragment under a toolbar and acts as its ToolbarHost, so the fragment
 * can set a title and a left and a right text button. A null button pair becomes an empty name,
 * which hides the matching view. Showing or hiding the left button also switches the toolbar
 * between two looks: a navigation icon with a full-width title, or no icon with a centred title.
 * Back presses first ask the fragment, found by the tag it was added under in onCreate, whether it
 * can go back itself. Every toolbar update goes through the nullable binding, so calls made before
 * onCreate assigns it do nothing.
 */
package com.dorvoza.readawrite.ui.myhistorynew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import app.binding.ToolbarBinding8
import app.binding.adapters.ResourceUtils
import app.myreading.BackNavigable
import app.myreading.ToolbarHost
import app.readinghistory.MyHistoryNewFragment
import app.ui.util.showActivityLayout
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class MyHistoryActivity : RawActivity(), ToolbarHost {

    private var binding: ToolbarBinding8? = null

    companion object {
        fun start(from: Context) {
            val myHistoryIntent = Intent(from, MyHistoryActivity::class.java)
            from.startActivity(myHistoryIntent)
        }

        // Leaves the back press to the current fragment when it can go back itself;
        // otherwise runs the activity's back handling with this callback disabled.
        private fun OnBackPressedCallback.handleNavigateUp(activity: MyHistoryActivity) {
            // This tag must match the one used in onCreate's add, because the fragment is looked
            // up only by this string.
            val currentFragment = activity.supportFragmentManager.findFragmentByTag("NewStoreHomeSeeAllActivity")

            if (
                currentFragment is BackNavigable &&
                currentFragment.canGoBack()
            ) {
                return
            }

            // The callback is switched off around the call and back on afterwards, so it stays
            // registered for the next back press.
            isEnabled = false
            activity.disableBackCallbacks()
            isEnabled = true
        }
    }

    /**
     * Keys off the title view's current visibility, which setPrimaryButton has just set: an empty
     * name leaves it GONE, so the first branch runs and the status text spans the toolbar; a
     * non-empty name leaves it VISIBLE, so the else branch centres the status text.
     */
    private fun updatePrimaryButtonLayout() {
        binding?.let { binding ->
            binding.titleText?.also { titleTextView ->
                if (
                    binding == null ||
                    titleTextView == null ||
                    titleTextView.visibility != View.VISIBLE
                ) {
                    UiHelper.setupToolbarInverse(this, binding.toolbar)

                    val layoutParams = this.binding?.statusText?.layoutParams as? RelativeLayout.LayoutParams
                    // An anchor of 0 removes the rule, so centring is cleared before the left and
                    // right edge alignments are added.
                    layoutParams?.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
                    layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    this.binding?.statusText?.layoutParams = layoutParams

                    titleTextView.visibility = View.GONE
                } else {
                    // A visible primary button takes the place of the navigation icon, and the
                    // status text is centred between the edges instead.
                    this.binding?.toolbar?.navigationIcon = null

                    val layoutParams = this.binding?.statusText?.layoutParams as? RelativeLayout.LayoutParams
                    layoutParams?.addRule(RelativeLayout.CENTER_IN_PARENT)
                    layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                    layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                    this.binding?.statusText?.layoutParams = layoutParams

                    titleTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Re-applies the visibility that setSecondaryButton already chose: VISIBLE stays VISIBLE and
     * any other state becomes GONE, so INVISIBLE collapses to GONE.
     */
    private fun updateSecondaryButtonVisibility() {
        binding?.let { binding ->
            binding.subtitleText?.also { subtitleTextView ->
                if (
                    binding == null ||
                    subtitleTextView == null ||
                    subtitleTextView.visibility != View.VISIBLE
                ) {
                    subtitleTextView.visibility = View.GONE
                } else {
                    subtitleTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A null title falls back to the history title string; before the binding exists nothing is
     * shown.
     */
    override fun setTitle(title: String?) {
        binding?.statusText?.apply {
            text = title ?: UiHelper.getString(R.string.my_history_title)
        }
    }

    fun setPrimaryButton(buttonName: String, listener: View.OnClickListener?) {
        binding?.titleText?.apply {
            text = buttonName

            if (buttonName.isNotEmpty()) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The listener is attached even when the name is empty and the view is hidden; a null
        // listener clears the previous one.
        binding?.titleText?.setOnClickListener(listener)

        updatePrimaryButtonLayout()
    }

    fun setSecondaryButton(buttonName: String, listener: View.OnClickListener?) {
        binding?.subtitleText?.apply {
            text = buttonName

            if (buttonName.isNotEmpty()) {
                visibility = View.VISIBLE

                // Logout is recognised by comparing the name with the localised logout string and
                // gets the red colour; any other name gets the theme accent colour.
                if (buttonName == UiHelper.getString(R.string.my_history_logout_button_title)) {
                    setTextColor(UiHelper.getColor(R.color.artist_red))
                } else {
                    setTextColor(ResourceUtils.getThemeColor(this@MyHistoryActivity, R.attr.colorAccent))
                }
            } else {
                visibility = View.GONE
            }
        }

        binding?.subtitleText?.setOnClickListener(listener)

        updateSecondaryButtonVisibility()
    }

    /**
     * A null pair becomes an empty name and a null listener, which hides the left button and
     * clears its click handler.
     */
    override fun setLeftButton(button: Pair<String, View.OnClickListener?>?) {
        setPrimaryButton(
            buttonName = button?.first ?: "",
            listener = button?.second
        )
    }

    override fun setRightButton(button: Pair<String, View.OnClickListener?>?) {
        setSecondaryButton(
            buttonName = button?.first ?: "",
            listener = button?.second
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiHelper.lockOrientationForDevice(this)

        // The binding must be assigned before setTitle and the button setters run, or their safe
        // calls do nothing.
        binding = showActivityLayout(savedInstanceState, basicToolbar = true)

        setTitle(UiHelper.getString(R.string.my_history_title))

        addBackHandler { callback -> callback.handleNavigateUp(this@MyHistoryActivity) }

        // Added only on first creation; after recreation the fragment manager restores it under
        // the same tag, so handleNavigateUp still finds it.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.content_frame,
                    MyHistoryNewFragment(),
                    "NewStoreHomeSeeAllActivity"
                )
                .commit()
        }
    }

    /**
     * Unlike a back press, toolbar up navigation does not ask the fragment's canGoBack and goes
     * straight to disableBackCallbacks.
     */
    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }
}
