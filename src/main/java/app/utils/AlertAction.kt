package app.utils

/**
 * The button of an alert dialog that closed it.
 */
enum class AlertAction {
    Positive,
    Negative,
}
