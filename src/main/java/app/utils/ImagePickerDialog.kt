package app.utils

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.ui.util.safeShowDialog
import com.dorvoza.readawrite.R

/** Told when the user chooses to remove the current image in [showImagePickerDialog]. */
fun interface ImageDeleteListener {
    fun onDeleteImage()
}

/**
 * Lets the user take a photo (asking for the camera permissions first), pick one from the gallery,
 * or, when [showDelete], remove the current one.
 */
fun showImagePickerDialog(
    context: Fragment,
    showDelete: Boolean,
    callback: ImageDeleteListener?,
    pickImage: ActivityResultLauncher<String>,
    cropImage: ActivityResultLauncher<Uri>,
    requestPermissions: ActivityResultLauncher<Array<String>>
) {
    val choices = listOfNotNull(
        UiHelper.getString(R.string.image_picker_take_photo),
        UiHelper.getString(R.string.image_picker_choose_photo),
        UiHelper.getString(R.string.delete).takeIf { showDelete }
    ).toTypedArray()
    context.safeShowDialog(true) {
        setItems(choices) { _, which ->
            when (which) {
                0 -> context.launchCameraWithPermission(cropImage, requestPermissions)
                1 -> pickImage.launchImagePicker()
                2 -> callback?.onDeleteImage()
            }
        }
    }
}
