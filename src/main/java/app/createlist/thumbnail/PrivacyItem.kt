/*
 * Public/private toggle row for the list form. Binding code reads and writes publicFlag, and a
 * callback registered on it swaps the icon and label between the PUBLIC and PRIVATE visibility
 * resources and raises the injected dirty flag. setPublicFlag writes that same flag through
 * setBooleanValue.
 */
package app.createlist.thumbnail

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import android.graphics.drawable.Drawable
import com.dorvoza.readawrite.R
import app.mylist2.Visibility
import app.ui.util.setBooleanValue
import app.utils.UiHelper
import app.model3.ListItem2

/* ----------------------------------------------------------------------
 * PrivacyItem – handles public / private toggle
 * -------------------------------------------------------------------- */
class PrivacyItem(isDataChange: ObservableBoolean) : ListItem2 {
    private val publicFlag = ObservableBoolean(
        Visibility.PRIVATE.value == 1
    )
    /**
     * Icon and label start from the PRIVATE resources whatever the flag's first value is; only a
     * change to the flag updates them.
     */
    private val icon = ObservableField<Drawable>(UiHelper.getDrawable(Visibility.PRIVATE.iconRes))
    private val label = ObservableField<String>(UiHelper.getString(Visibility.PRIVATE.labelRes))

    init {
        publicFlag.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The callback is attached only to publicFlag, so this cast holds.
                    val isPublic = (sender as ObservableBoolean).get()
                    if (isPublic) {
                        getIcon().set(UiHelper.getDrawable(Visibility.PUBLIC.iconRes))
                        getLabel().set(UiHelper.getString(Visibility.PUBLIC.labelRes))
                    } else {
                        getIcon().set(UiHelper.getDrawable(Visibility.PRIVATE.iconRes))
                        getLabel().set(UiHelper.getString(Visibility.PRIVATE.labelRes))
                    }
                    // Each toggle marks the form changed, even toggling back to the starting
                    // value.
                    isDataChange.set(true)
                }
            }
        )
    }

    /* binder access ------------------------------------------------------ */
    fun getIcon() = icon
    fun getLabel() = label
    fun getPublicFlag() = publicFlag

    /* convenience -------------------------------------------------------- */
    fun setPublicFlag(isPublic: Boolean) {
        publicFlag.setBooleanValue(isPublic)
    }

    /* layout ------------------------------------------------------------- */
    override val layoutRes get() = R.layout.recyclerview_item_create_item_privacy
    override fun areItemsTheSame(item: ListItem2) =
        item is PrivacyItem && publicFlag == item.publicFlag
    override fun areContentsSame(item: ListItem2) =
        item is PrivacyItem && publicFlag == item.publicFlag
}
