/*
 * Keeps the list of setting types that SettingsActivity observes to set its toolbar, held in a
 * ViewModel so it outlives activity recreation.
 */
package com.dorvoza.readawrite.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {
    private val settingTypes = MutableLiveData<List<SettingsActivity.SettingType>>(emptyList())
    val settingTypesLiveData: LiveData<List<SettingsActivity.SettingType>> = settingTypes

    /**
     * Copies the current list, appends and assigns a new list so observers fire; the same type can
     * be added more than once. Setting value directly requires the main thread.
     */
    fun addSettingType(settingType: SettingsActivity.SettingType) {
        val settingTypes = settingTypesLiveData.value.orEmpty().toMutableList()

        settingTypes.add(settingType)

        this.settingTypes.value = settingTypes
    }

    /**
     * remove drops only the first equal entry and changes nothing if the type is absent, yet the
     * copy is still posted.
     */
    fun removeSettingType(settingType: SettingsActivity.SettingType) {
        val settingTypes = settingTypesLiveData.value.orEmpty().toMutableList()

        settingTypes.remove(settingType)

        this.settingTypes.value = settingTypes
    }
}
