/*
 * Keeps the donate dialog's error and clear-button views in step with the amount field. After each
 * edit it reads the field's current text: non-empty text hides the error and shows the clear icon,
 * and empty text only hides the clear icon.
 */
package app.donate3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class AmountTextWatcher(private val editText2: EditText, val donateDialog2: DonateDialog) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The field is read directly instead of using `s`. An empty field leaves the error's
        // visibility unchanged, so an error shown for empty input stays visible.
        if (editText2.text.toString().isNotEmpty()) {
            donateDialog2.setErrorVisible(false)
            donateDialog2.setClearVisible(true)

        } else {
            donateDialog2.setClearVisible(false)
        }

    }
}
