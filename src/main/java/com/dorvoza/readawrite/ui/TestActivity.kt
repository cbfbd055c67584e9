/*
 * Sets up an edge-to-edge activity with dark status and navigation bar styles, applies a content
 * layout and a background colour, and places a RecreateFragment in the container. Recreating the
 * activity through that fragment runs onCreate again with a saved state bundle.
 */
package com.dorvoza.readawrite.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dorvoza.readawrite.R
import androidx.core.view.WindowCompat
import app.binding.ContainerBinding5
import app.utils.UiHelper

class TestActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only when restoring from saved state on API 35 or later does the window stop fitting
        // system windows, before edge-to-edge is enabled.
        if (bundle != null &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
        ) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        val (statusBarStyle, navigationBarStyle) = SystemBarStyle.dark(0) to SystemBarStyle.dark(0)
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        DataBindingUtil.setContentView<ContainerBinding5>(
            this,
            2131558440
        )
        window.decorView.setBackgroundColor(
            UiHelper.getColor(2131099985)
        )
        // A fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing fragment, and adding one again would put a second instance in the
        // container.
        if (bundle == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    RecreateFragment()
                )
                .commit()
        }
    }
}
