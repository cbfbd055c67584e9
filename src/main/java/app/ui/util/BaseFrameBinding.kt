package app.ui.util

/**
 * The answer to a permission request: each permission asked with whether it was granted.
 */
class BaseFrameBinding(val results: List<Pair<String, Boolean>>) {
    /** Every permission asked was granted (none asked counts as granted). */
    val isGranted: Boolean
        get() = results.all { it.second }
}
