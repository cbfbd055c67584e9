package app.details

/**
 * Holds a step number and a raw state code; only state matters for completion.
 */
class ProgressStep(val step: Int, private val state: Int) {
    // a state of 3 marks the step as complete
    fun isComplete(): Boolean = state == 3
}
