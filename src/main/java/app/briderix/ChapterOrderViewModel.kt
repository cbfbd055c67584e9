/*
 * Holds two observable flags for data binding, saving and publishing, both starting false.
 */
package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

class ChapterOrderViewModel : ViewModel() {

    val isSaving = ObservableBoolean(false)

    val isPublishing = ObservableBoolean(false)
}
