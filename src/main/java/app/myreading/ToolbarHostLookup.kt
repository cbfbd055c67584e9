/*
 * Finds the toolbar host for a fragment with safe casts, trying the hosting activity first and
 * then the parent fragment.
 */
package app.myreading

import androidx.fragment.app.Fragment

object ToolbarHostLookup {

    /**
     * Checks requireActivity() first, then the parent fragment. It returns null if neither one implements
     * ToolbarHost.
     */
    fun findToolbarHost(navigable: BackNavigable?, currentFragment: Fragment): ToolbarHost? {
        // requireActivity() throws if the fragment is not attached, so call this only while it is
        // attached.
        var host = currentFragment.requireActivity() as? ToolbarHost
        if (host == null) {
            host = currentFragment.parentFragment as? ToolbarHost
        }
        return host
    }

    /**
     * Uses the same activity-then-parent order, but looks for the combined toolbar and
     * bar-visibility interface.
     */
    fun findToolbarPageHost(navigable: BackNavigable?, currentFragment: Fragment): ToolbarPageHost? {
        var host = currentFragment.requireActivity() as? ToolbarPageHost
        if (host == null) {
            host = currentFragment.parentFragment as? ToolbarPageHost
        }
        return host
    }
}
