/*
 * Holds the text before and after one edit and lazily derives from them the cleaned after text,
 * the first and last characters, and whether after is before with exactly one character appended.
 * Each lazy value is computed on first use and then cached for this instance. The comma and hash
 * helpers are members, so toHistoryState can use them only because it runs with a TextHistory
 * receiver.
 */
package app.chatnovel.create

data class TextHistory(
    val before: String? = null,
    val after: String? = null,
) {

    /**
     * For example, before "ab" and after "ab," gives true, while before "ab" and after "xab" gives
     * false.
     */
    fun checkInsertion(): Boolean {
        return insertionFlag
    }

    /**
     * Null when after is null or when nothing is left after cleaning, e.g. "#, " gives null.
     */
    val cleanedAfter: String? by lazy { cleanText(this.after) }
    val afterFirstChar: Char? by lazy { this.after?.firstOrNull() }
    private val beforeFirstChar: Char? by lazy { this.before?.firstOrNull() }
    val afterLastChar: Char? by lazy { this.after?.lastOrNull() }
    private val beforeLastChar: Char? by lazy { this.before?.lastOrNull() }

    // after is before plus one trailing character; an empty before always counts
    private val insertionFlag: Boolean by lazy {
        // A null before or after counts as length 0, so a null before with after "a" takes the
        // empty-before branch.
        when (this.before?.length ?: 0) {
            (this.after?.length ?: 0) - 1 ->
                if (!this.before.isNullOrEmpty()) {
                    this.before == this.after?.dropLast(1)
                } else {
                    true
                }

            else -> false
        }
    }

    // after is before plus one leading character
    private val deletionFlag: Boolean by lazy {
        when (this.before?.length ?: 0) {
            (this.after?.length ?: 0) - 1 ->
                if (!this.before.isNullOrEmpty()) {
                    this.before == this.after?.drop(1)
                } else {
                    false
                }

            else -> false
        }
    }

    /**
     * As member extensions, these can be called only where a TextHistory is the receiver.
     */
    fun String.containsComma(): Boolean {
        return this.contains(",")
    }

    fun String.containsHash(): Boolean {
        return this.contains("#")
    }

    /**
     * A null character gives false instead of throwing.
     */
    fun isComma(character: Char?) = character?.equals(',') ?: false
    fun isNotNull(any: Any?) = any != null
    fun isHash(character: Char?) = character?.equals('#') ?: false

}
