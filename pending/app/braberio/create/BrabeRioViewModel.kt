package app.braberio.create

import androidx.lifecycle.t0_2

/**
 * Holds screen state: the result stays null until known.
 */
class BrabeRioViewModel : t0_2() {
    var result: Boolean? = null
    var loading: Boolean = false
    var sending = false
}
