package app.chatnovel.reader

// Replaces the last "_2x." with "."; keeps the input when the result is blank.
fun String.collapseDuplicateSegments(): String {
    // The lookahead skips any "_2x." followed later by another, so only the last one is replaced.
    val result = Regex("(_2x\\.)(?!.*\\1)").replace(this, ".")
    return if (result.isBlank()) this else result
}
