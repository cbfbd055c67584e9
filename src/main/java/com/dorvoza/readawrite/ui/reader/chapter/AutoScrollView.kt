package com.dorvoza.readawrite.ui.reader.chapter


/** Auto play of the reader: whether the feature is on, and its alert. */
interface AutoScrollView {
    fun showAlertFeatureAutoPlayDialog()
    fun isFeatureEnabled(): Boolean
}
