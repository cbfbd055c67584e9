/*
 * Wraps one UserChatImage as a data-bound list row whose identity is its imagePathOriginal, with
 * an observable selected flag and order label that updateSelection recomputes from a list of
 * paths.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.business.users.UserChatImage

class UserChatImageItem(
    val chatImage: UserChatImage
) : ListItem2 {

    override val layoutId: Int get() = R.layout.item_new_user_chat_image



    val selected = ObservableBoolean(false)

    val label: ObservableField<String> = ObservableField("")

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is UserChatImageItem && item.chatImage.imagePathOriginal == this.chatImage.imagePathOriginal
    }

    fun updateSelection(deleteList: List<String>) {
        selected.set(isInDeleteList(deleteList))
        // The label is the 1-based place in deleteList: for ["a","b"] and path "b", indexOf gives
        // 1, shown as "2"; an absent path gives false and an empty label.
        label.set(getPositionLabel(deleteList))
    }

    private fun isInDeleteList(list: List<String>?): Boolean =
        list?.contains(this.chatImage.imagePathOriginal) == true

    // 1-based position in the list, or empty when not present
    private fun getPositionLabel(list: List<String>?): String =
        list?.indexOf(this.chatImage.imagePathOriginal)
            ?.takeIf { it != -1 }
            ?.plus(1)
            ?.toString()
            .orEmpty()

    override fun areContentsSame(item: ListItem2): Boolean {
        // Compares only the path, like areItemsTheSame, so a diff sees no content change when only
        // selected or label differ; those reach the view through their observable fields.
        return item is UserChatImageItem && item.chatImage.imagePathOriginal == this.chatImage.imagePathOriginal
    }
}
