package utils

/** Switches of the developers' builds; a release build has them all off. */
object DevConfig {
    /** Whether the co-author invitation skips its link and opens with the test values. */
    fun bypassInvite(): Boolean = false
}
