package app.braberio.create

import androidx.lifecycle.ViewModel

/**
 * Holds screen state: the result stays null until known.
 */
class BrabeRioViewModel : ViewModel() {
    var result: Boolean? = null
    var loading: Boolean = false
    var sending = false
}
