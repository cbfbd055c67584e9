/*
 * Back-press hook; ChatImageViewModel ignores it while Editing, else emits backEvent.
 */
package app.chatimage.picker

interface ImagePickerBackListener {
    fun onBackPressed()
}
