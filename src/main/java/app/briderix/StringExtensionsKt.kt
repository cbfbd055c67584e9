/*
 * Replaces every line feed in a string with a single space, leaving carriage returns unchanged.
 */
package app.briderix

fun String.replaceNewlinesWithSpaces(): String {
    val newline = "\n"
    val space = " "
    return this.replace(newline, space)
}
