/*
 * Shows each emitted error message as a toast through ToastHelper.
 */
package app.notification.ui

import androidx.lifecycle.Observer
import app.utils.ToastHelper

class ToastObserver: Observer<String> {

    override fun onChanged(message: String) {
        ToastHelper.showToast(message)
    }
}
