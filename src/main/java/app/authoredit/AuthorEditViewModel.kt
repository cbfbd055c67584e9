/*
 * Holds the editable name, seeded from the model, and marks every author that is not new as
 * editable.
 */
package app.authoredit

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.ui.addauthor.AuthorModel

class AuthorEditViewModel(val model: AuthorModel) {
    val title: ObservableField<String> = ObservableField(model.name)
    val nameEditable: Boolean = !model.isNew
}
