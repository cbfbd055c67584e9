/*
 * Screen state with an observable loading flag and an observable row list, both lateinit.
 */
package app.listitem2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2

class ViewModel {
    lateinit var isLoading: ObservableBoolean
        private set

    lateinit var items: ObservableField<List<ListItem2>>
        private set
}
