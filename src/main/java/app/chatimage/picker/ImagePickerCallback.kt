/*
 * Outward picker results; ChatImageBottomSheet forwards to it, dismissing after selection or
 * confirm.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.business.users.UserChatImage

interface ImagePickerCallback {
    fun onImageSelected(userChatImage: UserChatImage)
    fun onCancel()
    fun onConfirm()
}
