/*
 * Recycler row for one consent whose accept choice is held twice: acceptSelection holds the
 * checked radio view id and acceptStatus holds the ConsentChoice, and each one's change callback
 * updates the other. Any change reaching acceptSelection, whether from the view or from
 * acceptStatus, also calls onCheckAcceptListener. The loop stops because the status callback
 * writes the selection only when the mapped id differs, and ObservableField does not notify when
 * set to an equal value.
 */
package app.consent

import android.text.Spanned
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ConsentItem(
    val consentName: String,
    val consentId: Int,
    val consentDescription: Spanned,
    acceptStatus: ConsentChoice,
    val warningMessage: String,
    onCheckAcceptListener: () -> Unit
) : ListItem2 {
    /**
     * ACCEPT and NOT_ACCEPT map to their radio ids; any other choice, such as NONE_SELECT, leaves
     * nothing checked.
     */
    val acceptSelection = ObservableField(
        when (acceptStatus) {
            ConsentChoice.ACCEPT -> R.id.consentAccept
            ConsentChoice.NOT_ACCEPT -> R.id.consentNotAccept
            else -> null
        }
    )

    val acceptStatus = ObservableField(acceptStatus)

    val textPaddingRes = ResourceUtils.getResourceInt(R.dimen.long_content_padding_2)

    /**
     * Starts at 0f; toConsentItems raises it only on the last row.
     */
    val opacity = ObservableFloat(0f)

    init {
        acceptSelection.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int
                ) {
                    @Suppress("UNCHECKED_CAST")
                    val newAcceptSelection = (sender as ObservableField<Int?>).get()
                    // A null or unknown id becomes NONE_SELECT. Example: checking consentNotAccept
                    // sets NOT_ACCEPT, whose callback maps back to consentNotAccept; that equals
                    // the current selection, so nothing is rewritten.
                    when (newAcceptSelection) {
                        R.id.consentAccept -> ConsentChoice.ACCEPT
                        R.id.consentNotAccept -> ConsentChoice.NOT_ACCEPT
                        else -> ConsentChoice.NONE_SELECT
                    }.also { this@ConsentItem.acceptStatus.set(it) }
                    onCheckAcceptListener()
                }
            }
        )
        this.acceptStatus.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int
                ) {
                    val newSelectionVal =
                        @Suppress("UNCHECKED_CAST")
                        (sender as ObservableField<ConsentChoice?>).get().toIdVal()

                    // Skips the write when the selection already matches, so a change that started
                    // at acceptSelection is not set again.
                    if (acceptSelection.get() != newSelectionVal) {
                        acceptSelection.set(newSelectionVal)
                    }
                }
            }
        )
    }

    private fun ConsentChoice?.toIdVal(): Int? = when (this) {
        ConsentChoice.ACCEPT -> R.id.consentAccept
        ConsentChoice.NOT_ACCEPT -> R.id.consentNotAccept
        else -> null
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_select_accept_consent_item

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ConsentItem && item.consentId == consentId
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ConsentItem &&
                item.consentName == consentName &&
                item.consentDescription == consentDescription &&
                item.warningMessage == warningMessage &&
                item.acceptSelection.get() == acceptSelection.get() &&
                item.acceptStatus.get() == acceptStatus.get()
    }
}
