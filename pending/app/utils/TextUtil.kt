package app.utils

import java.util.Locale

/**
 * Text helpers for what the web service sends: names and synopses with HTML character references
 * (&amp;, &#039; ...), numbers inside text.
 */
object TextUtil {
    private val characterReference = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);")

    /** The text as it is shown: its HTML character references turned back into characters. */
    @JvmStatic
    fun encodeText(text: String?): String? = text?.replace(characterReference) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) }
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) }
            name == "amp" -> "&"
            name == "lt" -> "<"
            name == "gt" -> ">"
            name == "quot" -> "\""
            name == "apos" -> "'"
            else -> "\u00A0"
        } ?: match.value
    }

    /** A tag's name as it is shown (its character references turned back); empty for none. */
    @JvmStatic
    fun unescapeString(text: String?): String = encodeText(text).orEmpty()

    /** A number of one digit with a leading zero: 7 gives "07". */
    @JvmStatic
    fun formatTwoDigits(value: Int): String = String.format(Locale.US, "%02d", value)

    /** An amount with two decimals: 12.5 gives "12.50". */
    @JvmStatic
    fun getTwoDigitDecimalFormat(value: Double): String = String.format(Locale.US, "%.2f", value)

    /** The number a text starts with: "2.760.plus" gives "2.760". */
    @JvmStatic
    fun stripNonNumeric(text: String): String = text.takeWhile { it.isDigit() || it == '.' }.trimEnd('.')

    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()

    /** True for text that has the form of an e-mail address. */
    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean =
        !text.isNullOrBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** True for text that holds more than blanks. */
    @JvmStatic
    fun isValidInput(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
