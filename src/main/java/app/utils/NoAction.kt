package app.utils

/**
 * The branch that leaves things as they are (a dismissed dialog, an accepted check).
 */
fun handleNoAction() = Unit
