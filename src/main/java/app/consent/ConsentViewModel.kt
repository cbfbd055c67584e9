/*
 * Holds the binding state for consent and agreement rows. Each consent item reports changes
 * through a callback that recomputes allAccepted and allSelected. Switching allAccepted on pushes
 * ACCEPT into every consent. buildConsentData reads the current choices for submission.
 */
package app.consent

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.utils.ifTrue
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.AgreementData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentDetailData
import app.model3.ListItem

class ConsentViewModel(consentList: List<ConsentDetailData>, agreements: List<AgreementData>) {

    val acceptAll: ObservableBoolean = ObservableBoolean(false)

    val resId = ResourceUtils.getResourceColor(R.attr.app_text_link)

    val detailsVisible = ObservableBoolean(false)

    /**
     * Each item's change callback calls refreshStates, so the summary flags follow individual
     * choices.
     */
    val consents = consentList.toConsentItems { refreshStates() }

    private val agreements = agreements.toAgreementItems()

    /**
     * Computed from consents, so this must stay declared after consents; the same holds for
     * allSelected.
     */
    val allAccepted = ObservableBoolean(isAllAccepted())

    val allSelected = ObservableBoolean(isAllSelected())

    /**
     * Builds a new list on each access, consents first, then agreements.
     */
    val allItems: List<ListItem>
        get() = buildList {
            addAll(consents)
            addAll(agreements)
        }

    fun buildConsentData() = consents.map {
        // Sends the integer code of each choice, or null when the item's status holds no value.
        ConsentData(it.consentId, it.acceptStatus.get()?.value)
    }

    init {
        allAccepted.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Auto select all when accept all is enable
                (sender as ObservableBoolean).get().ifTrue {
                    consents.forEach {
                        it.acceptStatus.set(ConsentChoice.ACCEPT)
                    }
                }
            }
        })
    }

    private fun refreshStates() {
        allAccepted.set(isAllAccepted())
        allSelected.set(isAllSelected())
    }

    /**
     * For an empty consent list, both checks return true.
     */
    private fun isAllSelected() = !consents.any { it.acceptStatus.get() == ConsentChoice.NONE_SELECT }
    private fun isAllAccepted() = consents.all { it.acceptStatus.get() == ConsentChoice.ACCEPT }
}
