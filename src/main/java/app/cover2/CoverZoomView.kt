/*
 * Screen operations the presenter calls: dismiss, show and scroll the character list, and open the
 * zoom screen.
 */
package app.cover2

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData

interface CoverZoomView {
    fun dismiss()
    fun showCharacters(list: List<ListItem2>)
    fun scrollToCharacter(position: Int)
    fun openZoomActivity(data: ZoomActivityInitialData)
}
