/*
 * Outcomes a failed update of the AI-cover blocking flags can report.
 */
package app.velrino

import app.callback3.ApiError

sealed class BlockAiCoverResult {
    data class Fail(val failure: ApiError) : BlockAiCoverResult()

    data object InvalidToken : BlockAiCoverResult()
}
