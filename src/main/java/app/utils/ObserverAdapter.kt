package app.utils

import androidx.lifecycle.Observer

/**
 * A LiveData observer written as a function: each value the LiveData delivers goes to [onChanged].
 */
class ObserverAdapter<T>(private val onChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onChanged.invoke(value)
    }
}
