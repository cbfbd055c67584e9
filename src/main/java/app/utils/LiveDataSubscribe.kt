package app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes the live data for as long as [lifecycleOwner] lives and hands each value on.
 */
fun <T> LiveData<T>.subscribe(lifecycleOwner: LifecycleOwner, observer: (T?) -> Unit) {
    observe(lifecycleOwner) { observer(it) }
}
