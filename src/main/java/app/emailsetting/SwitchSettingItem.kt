/*
 * Row with the push switch layout, like EmailSettingItem but without an EmailType; findSwitchItem
 * picks it out of the list. Its checked and busy flags are observable, with busy starting false,
 * and icons come from the delegated SectionIconProvider.
 */
package app.emailsetting

import androidx.databinding.ObservableBoolean
import app.block.ItemPosition
import com.dorvoza.readawrite.R
import app.sectionicon.IconProvider
import app.sectionicon.SectionIconProvider

class SwitchSettingItem(
        override val title: String?,
        override val description: String?,
        initialChecked: Boolean,
        @Suppress("UNUSED_PARAMETER") itemPosition: ItemPosition?,
        baseRectCardBackgroundImpl: SectionIconProvider
) : SettingItem, IconProvider by baseRectCardBackgroundImpl {
    private val checked = ObservableBoolean().apply { set(initialChecked) }
    private val busy = ObservableBoolean(false)

    override val layoutId get() = R.layout.recyclerview_item_setting_notification_push
    override fun getChecked() = checked
    override fun getBusy() = busy
}
