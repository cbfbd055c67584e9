/*
 * Maps each settings screen type to the string key that SettingsActivity.createIntent puts into
 * its launch intent and that parseSettingType later matches back to a type.
 */
package com.dorvoza.readawrite.ui.settings

/**
 * The when has no else branch and covers every entry, so adding a SettingType without a key here
 * fails to compile.
 */
fun SettingsActivity.SettingType.toKey(): String = when (this) {
    SettingsActivity.SettingType.DISPLAY -> "display"
    SettingsActivity.SettingType.PERFORMANCE -> "performance"
    SettingsActivity.SettingType.NOTIFICATION -> "notification"
    SettingsActivity.SettingType.PRIVACY -> "privacy"
    SettingsActivity.SettingType.BLOCK_LIST_PM -> "pmBlockList"
    SettingsActivity.SettingType.BLOCK_LIST_COMMENT -> "commentBlockList"
    SettingsActivity.SettingType.BLOCK_LIST_PUBLISHER -> "publisherBlockList"
    SettingsActivity.SettingType.BLOCK_LIST_TAG -> "tagBlockList"
    SettingsActivity.SettingType.CONSENT -> "consent"
    SettingsActivity.SettingType.EDIT_PROFILE -> "edit_profile"
    SettingsActivity.SettingType.OFFLINE -> "offline"
    SettingsActivity.SettingType.OFFLINE_DEVICE -> "offline_device"
    SettingsActivity.SettingType.OFFLINE_DOWNLOADS -> "offline_downloads"
}
