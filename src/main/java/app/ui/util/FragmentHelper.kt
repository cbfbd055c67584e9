package app.ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import app.binding.adapters.ResourceUtils
import app.utils.setInsetsListener
import com.dorvoza.readawrite.ui.BaseActivity
import com.yalantis.ucrop.UCropActivity

/**
 * Prevents screenshots and screen recording by setting FLAG_SECURE.
 */
fun Activity.setSecureFlag() {
    // FLAG_SECURE is passed as both value and mask, so no other window flag changes. A null window
    // does nothing.
    window?.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    )
}

/**
 * Enables edge-to-edge for UCropActivity and pads its content view
 * by the system bar insets.
 */
fun Activity.applyUCropInsets() {
    // Does nothing for any activity other than UCropActivity.
    if (this is UCropActivity) {
        // Both bars always get the same style, chosen by the current light or dark appearance.
        val lightBars = !ResourceUtils.isNightMode()

        // Content now draws under the system bars, so the padding below keeps it clear of them.
        // UCropActivity is no ComponentActivity, so this is enableEdgeToEdge's work on its window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }

        val rootContainer = findViewById<View>(android.R.id.content)
        rootContainer?.apply {
            val surfaceColor = ResourceUtils.getColorFromAttr(context, com.dorvoza.readawrite.R.attr.set_background_color)
            setBackgroundColor(surfaceColor)
            // Top and bottom add the bar insets to initialPadding; left and right keep
            // initialPadding unchanged.
            setInsetsListener(this) { view, insets, initialPadding ->
                view.setPadding(
                    initialPadding.left,
                    initialPadding.top + insets.top,
                    initialPadding.right,
                    initialPadding.bottom + insets.bottom
                )
            }
        }
    }
}

/**
 * Gets the display size in pixels.
 */
@SuppressLint("ObsoleteSdkInt")
fun Activity.getDisplaySize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size
}

/**
 * Checks if the activity is in a valid state to perform operations:
 * it must be neither in the paused state nor finishing.
 */
fun BaseActivity.isActivityAlive(): Boolean {
    // Returns false while paused even if not finishing. It returns true only when neither applies.
    return if (isPausedState()) {
        false
    } else !isFinishing
}

/**
 * Locks the activity orientation to its current state.
 */
fun Activity.lockOrientation(): Int {
    // Returns the orientation requested before locking so the caller can restore it later.
    requestedOrientation.let { prevRequestedOrientation ->
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        return prevRequestedOrientation
    }
}

/**
 * Unlocks the activity orientation by setting it to full user orientation,
 * so the user can freely rotate the device.
 */
fun Activity.unlockOrientation() {
    // Always sets FULL_USER, whatever was requested before lockOrientation.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
}

/**
 * Replaces the fragment in the specified container.
 */
fun BaseActivity.replaceFragment(@IdRes containerResId: Int, initFragment: () -> Fragment) {
    // Uses an empty tag.
    replaceFragmentWithTag(containerResId, initFragment, "")
}

/**
 * Replaces the fragment in the specified container with a tag.
 */
fun BaseActivity.replaceFragmentWithTag(
    @IdRes containerResId: Int,
    initFragment: () -> Fragment,
    tag: String
) {
    // initFragment runs on every call, so each replace gets a newly built fragment.
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerResId, initFragment(), tag).commit()
}

/**
 * Builds and shows a dialog with the specified builder function (its callers hand it back or
 * dismiss it, none shows it).
 * Returns null if the activity is not alive.
 */
fun BaseActivity.buildDialog(
    makeWindowTransparent: Boolean,
    builder: (AlertDialog.Builder) -> Unit
): AlertDialog? {
    // Returns before the builder lambda runs, so its side effects never happen for a paused or
    // finishing activity.
    if (!isActivityAlive()) {
        return null
    }
    val builder2 = AlertDialog.Builder(this)
    builder(builder2)
    val dialog = builder2.show()
    // Transparency is applied after the dialog is built.
    if (makeWindowTransparent) {
        dialog.makeDialogWindowTransparent()
    }
    return dialog
}

/**
 * The dialog and screen helpers that callers reach as `FragmentHelper.x(...)`.
 */
object FragmentHelper {

    /**
     * Builds an alert dialog on [activity] through [builder], cancelable as [isCancelable] says
     * unless the builder sets it again; null while the activity is paused or finishing.
     */
    fun createActivityAlertDialog(
        activity: BaseActivity,
        isCancelable: Boolean,
        builder: AlertDialog.Builder.() -> Unit
    ): AlertDialog? = activity.buildDialog(false) {
        it.setCancelable(isCancelable)
        it.builder()
    }

    /** The fragment manager [fragment] is added to; see [fragmentManagerOrNull]. */
    fun getFragmentManagerOrNull(fragment: Fragment): androidx.fragment.app.FragmentManager? =
        fragment.fragmentManagerOrNull

    /** Holds [activity] in its current orientation (while a dialog shows); see [Activity.lockOrientation]. */
    fun lockOrientation(activity: Activity): Int = activity.lockOrientation()

    fun unlockOrientation(activity: Activity) = activity.unlockOrientation()

    /** Whether [activity] can still show fragments and dialogs; see [BaseActivity.isActivityAlive]. */
    fun isAlive(activity: BaseActivity): Boolean = activity.isActivityAlive()

    /** Keeps the screen of [activity] on until [releaseScreenOn]. */
    fun keepScreenOn(activity: Activity) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    fun releaseScreenOn(activity: Activity) = activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    /** Pops every entry of [activity]'s fragment back stack (nothing once its state is saved). */
    fun clearBackStack(activity: Activity) {
        val manager = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return
        if (manager.isStateSaved || manager.backStackEntryCount == 0) return
        manager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
