/*
 * An immutable record of an id, the keyword text and an isExact flag, with data-class value
 * equality.
 */
package app.model2

data class Keyword(
        val id: String,
        val keyword: String,
        val isExact: Boolean
)
