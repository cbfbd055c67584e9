/*
 * Maps upload states to item view models, wrapping each ImageUploadState in an
 * ObservableParcelable for data binding.
 */
package app.chatnovel.create

import androidx.databinding.ObservableParcelable
import com.dorvoza.readawrite.business.uploadcartoon.ImageUploadState
import com.dorvoza.readawrite.ui.createnovel.chatnovel.UploadCartoonImageItemViewModel

fun List<ImageUploadState>.toUploadItemViewModels(): List<UploadCartoonImageItemViewModel> {
    // Order and size are kept, and an empty list maps to an empty list.
    return this.map { upload ->
        UploadCartoonImageItemViewModel(
            imageUpload = ObservableParcelable(upload)
        )
    }
}
