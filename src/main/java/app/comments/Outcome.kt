/*
 * Three outcome states: idle, a numeric code, or empty.
 */
package app.comments

sealed interface Outcome {
    object Idle : Outcome

    class Code(
        val code: Int
    ) : Outcome

    object Empty : Outcome
}
