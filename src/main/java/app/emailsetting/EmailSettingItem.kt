/*
 * One toggle row tied to a single EmailType. Its checked and busy flags are ObservableBoolean, so
 * bound layouts update when they are set. Busy starts false, and icon lookups are delegated to the
 * given SectionIconProvider.
 */
package app.emailsetting

import androidx.databinding.ObservableBoolean
import app.block.ItemPosition
import com.dorvoza.readawrite.R
import app.sectionicon.IconProvider
import app.sectionicon.SectionIconProvider

class EmailSettingItem(
        override val title: String?,
        override val description: String?,
        val type: EmailType,
        checked: Boolean,
        @Suppress("UNUSED_PARAMETER") itemPosition: ItemPosition?,
        baseRectCardBackgroundImpl: SectionIconProvider
) : SettingItem, IconProvider by baseRectCardBackgroundImpl {
    private val checked = ObservableBoolean(checked)
    private val busy = ObservableBoolean(false)

    override val layoutId get() = R.layout.recyclerview_item_setting_notification
    override fun getChecked() = checked
    override fun getBusy() = busy
}
