/*
 * Returns value1 when default equals a non-null other or value2 is null; otherwise returns value2.
 */
package app.reader.chapter

fun chooseInteger(default: String?, value1: Int?, other: String?, value2: Int?): Int? = when ((default != null && default == other) || value2 == null) {
    true -> value1
    else -> value2
}
