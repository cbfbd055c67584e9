/*
 * Setting row that carries an extra text value alongside its checked and busy flags, using the
 * same layout as EmailSettingItem.
 */
package app.emailsetting

import androidx.databinding.ObservableBoolean
import app.block.ItemPosition
import com.dorvoza.readawrite.R
import app.sectionicon.IconProvider
import app.sectionicon.SectionIconProvider

class TextSettingItem(
        override val title: String?,
        override val description: String?,
        private val value: String?,
        initialChecked: Boolean,
        @Suppress("UNUSED_PARAMETER") itemPosition: ItemPosition?,
        baseRectCardBackgroundImpl: SectionIconProvider
) : SettingItem, IconProvider by baseRectCardBackgroundImpl {
    private val checked = ObservableBoolean().apply { set(initialChecked) }
    private val busy = ObservableBoolean(false)

    override val layoutId get() = R.layout.recyclerview_item_setting_notification
    override fun getChecked() = checked
    override fun getBusy() = busy
    /**
     * Returns the value passed in, which may be null; nothing in this class changes it.
     */
    fun getValue() = value
}
