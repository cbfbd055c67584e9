/*
 * Helpers behind NovelNameFormView's default methods: character counters, error text and field
 * clearing.
 */
package app.briderix

fun getNameText(view: NovelNameFormView, nameError: NameErrorType?): String =
    nameError?.message ?: ""

fun countStatus(view: NovelNameFormView, status: String): String {
    // A 5-character status yields "5/20".
    return status.length.toString() + "/" + 20
}

fun countYourName(view: NovelNameFormView, yourName: String): String {
    return yourName.length.toString() + "/" + 21
}

fun clearFields(view: NovelNameFormView) {
    view.nameField.set(null)
    view.nameError.set(null)
}
