/*
 * A single callback, onLoaded, that hands its implementer a DonateItemRow.
 */
package donate.callback

import app.state.DonateItemRow

interface CommentAdapter {
    fun onLoaded(row: DonateItemRow)

}
