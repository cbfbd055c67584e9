/*
 * List row model for a date/time picker entry, with observable flags for which parts show and the
 * chosen date. Each change to timeVisible is reported to the listener through onTimeToggled unless
 * skipNextToggle is set.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.DateFormatter
import app.utils.UiHelper
import app.model3.ListItem2
import java.util.Date

open class DateItemViewModel(
    dateVisible: Boolean,
    timeVisible: Boolean,
    date : Date?,
    listener: DateItemListener?
) : ListItem2 {

    val dateVisible = ObservableBoolean(dateVisible)
    val timeVisible = ObservableBoolean(timeVisible)
    val hasDate = ObservableBoolean(date != null)
    val dateValue : ObservableField<Date?> = ObservableField(date)

    init {
        this.timeVisible.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableBoolean).also {
                    // The flag resets here, so setting it skips exactly one change. A null
                    // listener makes every change silent anyway.
                    if (!skipNextToggle) {
                        listener?.onTimeToggled(this@DateItemViewModel)
                    }else{
                        skipNextToggle = false
                    }
                }
            }
        })
    }

    fun labelFor(isOpened: Boolean) : String{
        return if(isOpened){
            UiHelper.getString(R.string.item_date_time_picker_time_label)
        }else{
            UiHelper.getString(R.string.item_date_time_picker_date_label)
        }
    }

    // When set, the next change of timeVisible is swallowed instead of being reported to the listener.
    var skipNextToggle = false

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_single_chapter_ending_status

    /**
     * Any two DateItemViewModel instances count as the same item and always as equal in content,
     * so a list diff sees no content change for this row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean   = item is DateItemViewModel

    override fun areContentsSame(item: ListItem2): Boolean = true
    /**
     * A null date formats to an empty string instead of reaching DateFormatter.
     */
    fun formatDate(value : Date?) : String{
        return if(value == null){
            ""
        }else {
            DateFormatter.formatDateTime(value)
        }
    }

}
