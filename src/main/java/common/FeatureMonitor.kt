package common

import android.app.Activity

/** No feature monitor is part of the app, so the screen starts none. */
fun Activity.startFeatureMonitor() = Unit
