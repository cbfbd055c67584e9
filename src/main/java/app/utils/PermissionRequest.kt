package app.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * What runtime permissions still need: an explanation first (Rationale, for the permission
 * named), or the system's request (Request, for the permissions not granted yet).
 */
sealed class PermissionRequest {
    class Rationale(val permission: String) : PermissionRequest()
    class Request(val permissions: List<String>) : PermissionRequest()
}

/** True when the system advises explaining the permission before asking again. */
fun shouldShowPermissionRationale(activity: Activity, permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

fun hasPermission(activity: Activity, permission: String): Boolean =
    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
