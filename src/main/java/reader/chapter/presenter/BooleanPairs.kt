/*
 * Builds fixed pairs of booleans and reads a pair's first value through public wrappers.
 */
package reader.chapter.presenter

private fun pairFalseFalse(): Pair<Boolean, Boolean> = Pair(false, false)
private fun pairTrueFalse(): Pair<Boolean, Boolean> = Pair(true, false)
private fun pairTrueTrue(): Pair<Boolean, Boolean> = Pair(true, true)

/**
 * Returns only first and ignores second, so (true, false) and (true, true) both give true.
 */
private fun Pair<Boolean, Boolean>.firstOf(): Boolean = this.first

// Public entry points for the private helpers above.
fun falseFalsePair(): Pair<Boolean, Boolean> = pairFalseFalse()
fun trueFalsePair(): Pair<Boolean, Boolean> = pairTrueFalse()
fun trueTruePair(): Pair<Boolean, Boolean> = pairTrueTrue()
fun firstValue(pair: Pair<Boolean, Boolean>): Boolean = pair.firstOf()
