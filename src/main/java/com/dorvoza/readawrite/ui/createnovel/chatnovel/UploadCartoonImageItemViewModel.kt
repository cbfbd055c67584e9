/*
 * Wraps one image upload as a parcelable list row that keeps its upload state and order number in
 * observable fields. Callers push new values through setImageUpload and setOrderNumber, which
 * update those observables in place rather than replacing the row. getUploadProgress turns an
 * upload state into a percentage.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcelable
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableParcelable
import app.model3.ListItem2
import app.ui.util.getObservableValue
import app.ui.util.setIntValue
import app.ui.util.setObservableValue
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.uploadcartoon.ImageUploadState
import com.dorvoza.readawrite.business.uploadcartoon.UploadQueueState
import kotlinx.parcelize.Parcelize

@Parcelize
class UploadCartoonImageItemViewModel(
    val imageUpload: ObservableParcelable<ImageUploadState>,
    val orderNumber: ObservableInt = ObservableInt()
) : ListItem2, Parcelable {
    override val layoutId: Int get() = R.layout.recyclerview_item_upload_cartoon_image

    /**
     * Two rows match when their upload ids are equal. If both uploads are null, the ids compare as
     * null == null, so the rows still match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is UploadCartoonImageItemViewModel && item.imageUpload.getObservableValue()?.id == imageUpload.getObservableValue()?.id

    override fun areContentsSame(item: ListItem2): Boolean =
        item is UploadCartoonImageItemViewModel

    fun setImageUpload(imageUpload: ImageUploadState) {
        this.imageUpload.setObservableValue(imageUpload)
    }

    fun setOrderNumber(order: Int) {
        orderNumber.setIntValue(order)
    }

    /**
     * Only an Uploading state yields its own percentage. Failed, InQueue and Succeed all return 0.
     */
    fun getUploadProgress(imageUpload: ImageUploadState): Int =
        when (imageUpload.state) {
            UploadQueueState.Failed -> 0
            UploadQueueState.InQueue -> 0
            is UploadQueueState.Succeed -> 0
            is UploadQueueState.Uploading -> imageUpload.state.percentage
        }
}
