/*
 * Turns one TextHistory edit into an EditAction. The checks run in a fixed order: an unchanged
 * text, a null or empty after, a blank after, a comma anywhere, a hash anywhere, and then a
 * leading space. Because the comma check comes first, any text that contains both a comma and a
 * hash is decided by the comma rules. The cleanedAfter value compared throughout comes from
 * cleanText.
 */
package app.chatnovel.create

fun TextHistory.toHistoryState(): EditAction {
    if (before == after) return EditAction.Discard
    // Every path inside let returns from the function, so the run block is reached only when after
    // is null or empty.
    this.after?.takeIf { it.isNotEmpty() }?.let { afterText ->
        if (afterText.isBlank()) return EditAction.Replace()
        if (afterText.containsComma()) {
            // A typed trailing comma: before "cat" and after "cat," gives Keep, while before ""
            // and after "," cleans to null and gives Revert.
            return if (isComma(afterLastChar)) {
                if (checkInsertion()) {
                    if (isNotNull(cleanedAfter)) {
                        EditAction.Keep
                    } else {
                        EditAction.Revert()
                    }
                } else {
                    EditAction.Replace(cleanedAfter)
                }
            } else {
                // For example, before "ab" and after "a,b" cleans back to "ab" and gives Revert,
                // while "a,c" gives Replace("ac").
                if (cleanedAfter == before) {
                    EditAction.Revert()
                } else {
                    EditAction.Replace(cleanedAfter)
                }
            }
        }
        if (afterText.containsHash()) {
            return if (isHash(afterLastChar)) {
                if (checkInsertion()) {
                    if (isNotNull(cleanedAfter)) {
                        EditAction.Keep
                    } else if (afterText.length == 1) {
                        EditAction.Discard
                    } else {
                        EditAction.Revert()
                    }
                } else {
                    // For example, before "tag" and after "tag #" is not a single-character
                    // append, and it cleans back to "tag", so it gives Dismiss.
                    if (cleanedAfter == before) {
                        EditAction.Dismiss
                    } else {
                        if (cleanedAfter.isNullOrEmpty()) {
                            EditAction.Discard
                        } else {
                            EditAction.Replace(cleanedAfter)
                        }
                    }
                }
            } else {
                if (isHash(afterFirstChar)) {
                    if (checkInsertion()) {
                        EditAction.Dismiss
                    } else {
                        // cleanText removes every hash, so only one leading hash is put back:
                        // "#a#b" becomes "#ab".
                        EditAction.Replace("#" + cleanedAfter)
                    }
                } else {
                    if (cleanedAfter == before) {
                        EditAction.Revert()
                    } else {
                        EditAction.Replace(cleanedAfter)
                    }
                }
            }
        }
        // Reached only when after has no comma or hash: before "ab" with after " ab" gives Revert,
        // " abc" gives Replace("abc"), and any other first character gives Dismiss.
        return when (afterFirstChar) {
            ' ' -> if (before == cleanedAfter) {
                EditAction.Revert()
            } else {
                EditAction.Replace(cleanedAfter)
            }

            else -> EditAction.Dismiss
        }
    } ?: run {
        return EditAction.Discard
    }
}

/**
 * Removes every comma and hash and then trims, so " a,#b " becomes "ab". Null input, or input that
 * is empty or blank after trimming, gives null.
 */
fun cleanText(text: String?): String? {
    return text?.replace(",", "")?.replace("#", "")?.trim()?.takeIf { it.isNotBlank() }
}
