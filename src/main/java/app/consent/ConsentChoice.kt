/*
 * Consent choices keyed by integer code; null or unknown codes become NONE_SELECT.
 */
package app.consent

enum class ConsentChoice(val value: Int) {
    ACCEPT(1),
    NOT_ACCEPT(0),
    NONE_SELECT(-1);

    companion object {
        fun fromValue(value: Int?) = values().firstOrNull { it.value == value } ?: NONE_SELECT
    }
}
