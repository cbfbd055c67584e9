package common

/** A flag as the web service's query parameters take it: "1" for true, "0" for false. */
fun Boolean.toApiParam(): String = if (this) "1" else "0"
