/*
 * Holds two nullable DonateBookItem lists and an optional thumbnail path.
 */
package app.donate5

data class DonateBook(
    val basicList: List<DonateBookItem>?,
    val specialList: List<DonateBookItem>?,
    val thumbnailPath: String?
)
