package app.utils

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat

/**
 * Lays the screen out edge to edge, under transparent system bars whose icons follow the theme's
 * light or dark appearance; the screen's insets listener keeps its content clear of them. As in
 * TestActivity, a screen restored from saved state on API 35 or newer first stops the decor from
 * fitting the system windows.
 */
fun ComponentActivity.setupSystemBars(savedInstanceState: Bundle?) {
    if (savedInstanceState != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
    enableEdgeToEdge()
}
