package app.comments

/**
 * Whether a comment may be sent now: [Eligible] sends it, [Wait] holds it for [Wait.waitTime]
 * (shown to the user), [Dismiss] drops it.
 */
sealed class SubmitEligibility {
    object Eligible : SubmitEligibility()

    data class Wait(val waitTime: Int) : SubmitEligibility()

    object Dismiss : SubmitEligibility()
}
