/*
 * Holds the five text fields of a letter form, each defaulting to empty.
 */
package app.createletter

data class LetterFormState(
    val subject: String = "",
    val message: String = "",
    val senderName: String = "",
    val senderAddress: String = "",
    val recipientAddress: String = ""
)
