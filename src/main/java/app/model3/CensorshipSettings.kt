/*
 * Holds two observable flags that bound views can watch, both starting false; the plain enabled
 * flag is read through getEnabled and written through setEnabled.
 */
package app.model3

import androidx.databinding.ObservableBoolean

open class CensorshipSettings {
    fun getEnabled(): ObservableBoolean = enabled
    val strictEnabled: ObservableBoolean = ObservableBoolean(false)

    private val enabled = ObservableBoolean(false)

    fun setEnabled(isEnabled: Boolean) {
        enabled.set(isEnabled)
    }

    fun setStrictEnabled(isEnabled: Boolean) {
        strictEnabled.set(isEnabled)
    }
}
