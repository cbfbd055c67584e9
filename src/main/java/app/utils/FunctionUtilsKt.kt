package app.utils

// Accepts the supplier without invoking it.
fun checkFunction(function: () -> String) {
}
