/*
 * Data-binding contract for the novel name form. Observable fields hold the name, its error,
 * your-name and status text plus a validity flag. Default methods format the counters and the
 * error text through the top-level helpers.
 */
package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

interface NovelNameFormView {
    fun onSave()

    fun hideKeyboard() = clearFields(this)

    val nameField: ObservableField<NameErrorType?>

    val nameError: ObservableField<NameErrorType?>

    val yourNameField: ObservableField<String?>

    val statusField: ObservableField<String?>

    val validFlag: ObservableBoolean

    fun formatStatus(status: String): String = countStatus(this, status)

    fun formatYourName(yourName: String): String = countYourName(this, yourName)

    fun formatName(nameError: NameErrorType?): String = getNameText(this, nameError)
}
