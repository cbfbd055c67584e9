/*
 * Exposes two on/off settings, each as a current value, an observable StateFlow and a setter.
 */
package com.dorvoza.readawrite.business.setting

import kotlinx.coroutines.flow.StateFlow

interface IBaseSettingManager {
  val isInternetSavingModeEnabled: Boolean
  fun isInternetSavingModeEnabledFlow(): StateFlow<Boolean>

  fun setInternetSavingMode(enabled: Boolean)

  val isOfflineAutoDeleteEnabled: Boolean
  fun isOfflineAutoDeleteEnabledFlow(): StateFlow<Boolean>

  fun setOfflineAutoDelete(enabled: Boolean)
}
