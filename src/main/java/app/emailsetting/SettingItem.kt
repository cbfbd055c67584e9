/*
 * Shared contract for setting rows: text, observable checked and busy flags, and icons.
 */
package app.emailsetting

import androidx.databinding.ObservableBoolean
import app.sectionicon.IconProvider
import app.model3.ListItem

interface SettingItem : ListItem, IconProvider {
    val title: String?
    val description: String?
    fun getChecked(): ObservableBoolean
    fun getBusy(): ObservableBoolean
}
