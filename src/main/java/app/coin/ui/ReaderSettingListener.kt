/*
 * Callback told which reader setting type changed, not its new value.
 */
package app.coin.ui

import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType

interface ReaderSettingListener {
    fun onSettingChanged(settingType: ReaderSettingType)
}
