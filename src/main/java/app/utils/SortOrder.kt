package app.utils

/**
 * The order of a list: oldest or lowest first, or newest or highest first. [value] (also read as
 * [key]) is the word the web service takes, "asc" or "desc".
 */
enum class SortOrder(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    val key: String
        get() = value
}
