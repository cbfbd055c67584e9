/*
 * Host methods a picker screen calls; ChatImageBottomSheet implements it and passes itself in.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.business.users.UserChatImage

interface ImagePickerView {
    fun setLoading(loading: Boolean)
    fun dismissView()
    fun onImageSelected(userChatImage: UserChatImage)
    fun onConfirm()
    fun onViewReady()
}
