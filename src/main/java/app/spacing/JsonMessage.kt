package app.spacing

/**
 * A parent fragment that lays out spacing for the sheets it opens; while it does, a closing sheet
 * leaves the screen orientation locked.
 */
interface JsonMessage {
    fun isSpacingApplied(): Boolean
}
