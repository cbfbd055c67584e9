/*
 * Keeps the internet saving mode and offline auto-delete switches in two StateFlows seeded from
 * the local settings store. Each setter writes the store first and then the flow, so observers
 * never see a value that has not been persisted. Subclasses must implement the settings-change
 * callback.
 */
package com.dorvoza.readawrite.business.setting

import app.api.ApiRegistry
import app.api.UserSettings
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseSettingManager(
  private val localSettingsDataSource: UserSettings,
  private val networkSettingDataSource: UserSettings,
  private val userManager: UserManager,
  private val webService: ApiRegistry,
) : ISettingManager, UserSettings.OnSettingChangedListener {

  /**
   * Each flow reads the local store only once, at construction, and after that only the setters
   * below change it in this class.
   */
  private val _isInternetSavingModeEnabledFlow =
    MutableStateFlow<Boolean>(localSettingsDataSource.savingMode)
  private val _isOfflineAutoDeleteEnabledFlow =
    MutableStateFlow<Boolean>(localSettingsDataSource.offlineAutoDelete)

  override val isInternetSavingModeEnabled: Boolean
    get() = _isInternetSavingModeEnabledFlow.value

  /**
   * asStateFlow hands out a read-only view, so callers can observe the value but cannot set it.
   */
  override fun isInternetSavingModeEnabledFlow(): StateFlow<Boolean> {
    return _isInternetSavingModeEnabledFlow.asStateFlow()
  }

  override val isOfflineAutoDeleteEnabled: Boolean
    get() = _isOfflineAutoDeleteEnabledFlow.value

  override fun isOfflineAutoDeleteEnabledFlow(): StateFlow<Boolean> {
    return _isOfflineAutoDeleteEnabledFlow.asStateFlow()
  }

  /**
   * The store is written before the flow, so a collector that reacts by reading the store gets the
   * new value.
   */
  override fun setInternetSavingMode(enabled: Boolean) {
    localSettingsDataSource.savingMode = enabled
    _isInternetSavingModeEnabledFlow.value = enabled
  }

  override fun setOfflineAutoDelete(enabled: Boolean) {
    localSettingsDataSource.offlineAutoDelete = enabled
    _isOfflineAutoDeleteEnabledFlow.value = enabled
  }

  override abstract fun onChanged(settingKey: Int, newValue: Any?)
}
