package com.dorvoza.readawrite.ui

/**
 * Callback passed to OverlayGuideFragment.show that receives one boolean result, isAgree.
 */
interface OverlayGuideListener {
    fun onGuideResult(isAgree: Boolean)
}
