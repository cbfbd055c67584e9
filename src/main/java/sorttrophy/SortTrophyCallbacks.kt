/*
 * Extends ItemState over TrophyEntry and TrophyItemListener with handlers for clicks, attaching a
 * view, and screen actions such as save, cancel and reorder end.
 */
package sorttrophy

import android.view.View
import common.ItemState
import app.publisher.trophy.TrophyEntry

internal interface SortTrophyCallbacks : ItemState<TrophyEntry>, TrophyItemListener {
    fun onViewClicked(view: View)
    fun attachView(view: SortTrophyView)
    fun onDismiss()
    fun onRefresh()
    fun onSave()
    fun onCancel()
    fun onReorderEnd()
}
