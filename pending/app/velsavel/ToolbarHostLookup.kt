package app.velsavel

import androidx.fragment.app.Fragment

object ToolbarHostLookup {

    /**
     * Checks Af() first, then the parent fragment. It returns null if neither one implements
     * ToolbarHost.
     */
    fun findToolbarHost(navigable: BackNavigable?, currentFragment: Fragment): ToolbarHost? {
        var host = currentFragment.Af() as? ToolbarHost
        if (host == null) {
            host = currentFragment.parentFragment as? ToolbarHost
        }
        return host
    }

    /**
     * The same lookup as findToolbarHost, but for ToolbarPageHost.
     */
    fun findToolbarPageHost(navigable: BackNavigable?, currentFragment: Fragment): ToolbarPageHost? {
        var host = currentFragment.Af() as? ToolbarPageHost
        if (host == null) {
            host = currentFragment.parentFragment as? ToolbarPageHost
        }
        return host
    }
}
