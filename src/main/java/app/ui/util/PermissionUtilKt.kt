@file:JvmName("PermissionUtilKt")

package app.ui.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.edit

/**
 * Permission Utility Extension Functions
 *
 * Consolidates common permission handling patterns.
 */

/**
 * Checks if a permission is granted for this Activity.
 *
 * @param permission The permission to check (e.g., Manifest.permission.CAMERA)
 * @return true if permission is granted, false otherwise
 */
fun Activity.hasPermission(permission: String): Boolean {
    return isPermissionGranted(permission)
}

/**
 * Checks if the user should be shown a rationale for requesting a permission.
 * Compares whether the permission was denied before with the system's rationale flag.
 *
 * @param permission The permission to check
 * @return true if rationale should be shown, false otherwise
 */
fun Activity.shouldShowPermissionRationale(permission: String): Boolean {
    // Before API 23 there are runtime permissions, so no rationale is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    }

    // For storage permissions on Android 13+, rationale is not shown
    if (isStoragePermissionExempt(permission)) {
        return false
    }

    return if (isPermissionGranted(permission)) {
        false
    } else {
        // Example: previously denied (true) while the system flag is false gives true; both true
        // gives false.
        wasPermissionRequested(permission) != shouldShowRequestPermissionRationale(permission)
    }
}

/**
 * Opens the app's settings page in Android Settings.
 * Useful for guiding users to enable permissions manually.
 */
fun Activity.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

/**
 * Checks the permission results in iteration order.
 * Skips exempt storage permissions, returns false at the first
 * denied permission, and true if none is denied.
 */
fun Map<String, Boolean>.areAllPermissionsGranted(): Boolean {
    for ((permission, granted) in this) {
        // For storage permissions on Android 13+, treat as granted
        if (isStoragePermissionExempt(permission)) {
            // Skipped, so later permissions in the map are still checked.
            continue
        }
        if (!granted) {
            return false
        }
    }
    return true
}

/**
 * Handles permission results and tracks denied permissions for rationale display logic.
 *
 * @param permissionsResult Map of permissions to their grant status (from RequestMultiplePermissions)
 * @return The permission/grant pairs wrapped in [BaseFrameBinding]
 */
fun Activity.handlePermissionResults(permissionsResult: Map<String, Boolean>?): BaseFrameBinding {
    // A null map is treated as empty, so nothing is recorded.
    val results = permissionsResult?.toList() ?: emptyList()
    results.forEach { (permission, granted) ->
        if (!granted) {
            markPermissionRequested(permission)
        }
    }
    return BaseFrameBinding(results)
}

/**
 * Handles permission grant results and tracks denied permissions for rationale display logic.
 * Permissions without a matching grant result are skipped.
 *
 * @param permissions Array of permission strings
 * @param grantResults Array of permission grant results (PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED)
 * @return The permission/grant pairs wrapped in [BaseFrameBinding]
 */
fun Activity.handlePermissionGrantResults(permissions: Array<out String>, grantResults: IntArray): BaseFrameBinding {
    // Example: 3 permissions with 2 results yields pairs for the first two only.
    val results = permissions.mapIndexedNotNull { index, permission ->
        grantResults.getOrNull(index)?.let { grant ->
            permission to isGrantResult(grant)
        }
    }
    results.forEach { (permission, granted) ->
        if (!granted) {
            markPermissionRequested(permission)
        }
    }
    return BaseFrameBinding(results)
}

/** The same, in the call form with the activity first. */
@JvmName("handlePermissionResultsOf")
fun handlePermissionResults(activity: Activity, permissionsResult: Map<String, Boolean>?): BaseFrameBinding =
    activity.handlePermissionResults(permissionsResult)

@JvmName("handlePermissionGrantResultsOf")
fun handlePermissionGrantResults(activity: Activity, permissions: Array<out String>, grantResults: IntArray): BaseFrameBinding =
    activity.handlePermissionGrantResults(permissions, grantResults)

// ====================
// Private Helper Functions
// ====================

private fun Context.isPermissionGranted(permission: String): Boolean {
    // For storage permissions on Android 13+, treat as granted
    if (isStoragePermissionExempt(permission)) {
        return true
    }
    // checkSelfPermission returns an int code, so it is compared with PERMISSION_GRANTED.
    return isGrantResult(ContextCompat.checkSelfPermission(this, permission))
}

private fun isGrantResult(result: Int): Boolean {
    return result == PackageManager.PERMISSION_GRANTED
}

/**
 * Checks if a storage permission should be exempted from direct checks on Android 13+.
 *
 * @param permission The permission to check
 * @return true if this is a storage permission and Android 13+, false otherwise
 */
private fun isStoragePermissionExempt(permission: String): Boolean {
    // API 33 is Android 13, where these storage permissions are always treated as granted.
    return Build.VERSION.SDK_INT >= 33 &&
            (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
             permission == Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * Checks if a permission was previously denied, as recorded in SharedPreferences.
 *
 * @param permission The permission to check
 * @return true if the permission was previously recorded, false otherwise
 */
private fun Context.wasPermissionRequested(permission: String): Boolean {
    // Returns false for permissions never marked, since the default is false.
    return getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        .getBoolean(permission, false)
}

/**
 * Marks a permission as requested (denied) in SharedPreferences.
 * Used internally to track permission requests for rationale display logic.
 *
 * @param permission The permission to mark as requested
 */
private fun Context.markPermissionRequested(permission: String) {
    getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        .edit {
            // The flag is only ever set to true, never cleared, even after a later grant.
            putBoolean(permission, true)
        }
}
