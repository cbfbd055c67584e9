/*
 * Turns dialog choices into MenuItem2 rows that all share the same selection LiveData, event
 * streams and custom font file name. A row is marked as the custom font only when its enum value
 * is a ReaderSettingType.Font holding ReaderFont.CustomFont.
 */
package app.reader.fontchoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment

fun List<ListDialogFragment.Choice>.createChoiceItems(
    currentItemSelected: LiveData<ListDialogFragment.Choice>,
    _selectedItemEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>,
    _uploadCustomFontEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>,
    currentCustomFontFileName: LiveData<String>
): List<MenuItem2> {
    return this.map { choice ->
        val font = (choice.enumvalue as? ReaderSettingType.Font)?.font
        MenuItem2(
            choice = choice,
            currentItemSelected = currentItemSelected,
            _selectedItemEvent = _selectedItemEvent,
            _uploadCustomFontEvent = _uploadCustomFontEvent,
            isCustomFont = font == ReaderFont.CustomFont,
            currentCustomFontFileName = currentCustomFontFileName,
        )
    }
}
