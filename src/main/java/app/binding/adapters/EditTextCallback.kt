/*
 * Single-method callback that hands an EditText to its receiver.
 */
package app.binding.adapters

import android.widget.EditText

interface EditTextCallback {
    fun onEditTextReady(editText: EditText)
}
