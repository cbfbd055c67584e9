package util

import android.app.Activity
import app.utils.UiHelper

/** "tablet" or "phone", after the layout the activity is drawn with. */
fun getDeviceType(activity: Activity): String = if (UiHelper.isTabletUi(activity)) "tablet" else "phone"
