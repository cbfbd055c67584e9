/*
 * Callbacks for clicks, menu taps, removal and count changes on collaborator rows.
 */
package collaboration

import android.view.View

interface ItemViewModel {
    fun onMemberClick(member: CollaboratorItem)

    fun onCountChanged(count: Int)

    fun onMemberRemoved(member: CollaboratorItem)

    fun onMemberMenuClick(view: View, member: CollaboratorItem)
}
