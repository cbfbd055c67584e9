package app.chatnovel.message

/**
 * Exact, case-sensitive match on data; any other string gives UNKNOWN.
 */
fun String.fromData(): ShareType {
    return ShareType.values().firstOrNull { this == it.data } ?: ShareType.UNKNOWN
}
