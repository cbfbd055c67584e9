/*
 * Holds the end-credit sheet's initial data and exposes three events that the sheet observes:
 * dismiss, save draft, and a toast message.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.utils.SingleLiveEvent

class CreateEndCreditViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * Throws if the handle lacks "argInitialData", so the fragment's arguments must carry it.
     */
    private val initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData =
        state.get("argInitialData")!!
    private val isCartoon: Boolean =
        ArticleSpecies.fromName(initialData.articleSpecies) == ArticleSpecies.CARTOON

    val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val saveDraftAlertEvent = SingleLiveEvent<Unit>()
    val toastEvent = SingleLiveEvent<String>()

    fun triggerSaveDraftAlert() {
        saveDraftAlertEvent.value = Unit
    }

    fun triggerDismiss() {
        dismissEvent.value = Unit
    }
}
