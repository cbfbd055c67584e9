/*
 * Receives a clicked image; ChatImageViewModel implements it, branching on EditingState.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.business.users.UserChatImage

interface ImageClickListener {
    fun onImageClicked(userChatImage: UserChatImage)
}
