/*
 * Returns the fragment's parent fragment when it implements LoginCallback, else null.
 */
package app.login

import androidx.fragment.app.Fragment

fun LoginCallbackFinder.findLoginCallback(
    currentFragment: Fragment
): LoginCallback? =
    currentFragment.parentFragment as? LoginCallback
