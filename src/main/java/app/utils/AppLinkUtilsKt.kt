package app.utils

import android.net.Uri

/**
 * Get play store Uri to open app place.
 */
fun AppLinkData.getPlayStoreUri(): Uri = Uri.parse("http://play.google.com/store/apps/details?id=$packageId")
