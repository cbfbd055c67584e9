/*
 * Holds one chat image's URL, pixel size and cover type, and builds two derived values at
 * construction: an ImageItem for display and a size scaled to fit on screen. Only the six
 * constructor fields are parceled, so both derived values are computed again after unparceling.
 * createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.callback3.ManagerLocator
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSize2
import app.model3.ImageSource

data class ChatImageInputAreaData(
    val imageUrl: String,
    val isLocal: Boolean,
    val width: Int,
    val height: Int,
    val unPromotedCoverType: Int,
    val isNoImage: Boolean = false
) : Parcelable {

    /**
     * Scales by the smaller of the two ratios, so the aspect ratio is kept and small images are
     * enlarged as well as large ones shrunk; e.g. 1000x500 with limits 400x268 gives min(0.4,
     * 0.536) = 0.4, so the result is 400x200.
     */
    private fun fitSize(imageWidth: Int, imageHeight: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        val fImageWidth = imageWidth.toFloat()
        val fImageHeight = imageHeight.toFloat()
        val compressSize = minOf(maxWidth / fImageWidth, maxHeight / fImageHeight)

        val resultWidth = (fImageWidth * compressSize).toInt()
        val resultHeight = (fImageHeight * compressSize).toInt()

        return resultWidth to resultHeight
    }

    private fun buildImageParams(): ImageItem {
        return ImageItem(
            imageDisplay = CoverImages(
                lightSource = ImageSource.NetworkImageSource(imageUrl)
            ),
            imageDimension = object : ImageSize2 {
                override val width: Int
                    get() = this@ChatImageInputAreaData.width
                override val height: Int
                    get() = this@ChatImageInputAreaData.height

                // Returns a pixel width, the screen width less 16dp, unlike fittedSize, which uses
                // the short side.
                override fun resolveResId(context: Context): Int = (UiHelper.getScreenWidthPx(context) - UiHelper.dpToPx(16F)).toInt()
            },
            imageStyle = ImageCensorship(unPromotedCoverType, allowInSetting = ManagerLocator.getSettingManager().isShowAllCoverEnabled, strictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode)
        )
    }

    /**
     * The settings flag is read once, here, so a later change to that setting does not affect this
     * instance.
     */
    val imageParams: ImageItem = buildImageParams()

    /**
     * Both limits subtract a 16dp margin; the width limit uses the short side, so it is the same
     * in either orientation.
     */
    val fittedSize: Pair<Int, Int> = fitSize(
        imageWidth = width,
        imageHeight = height,
        maxWidth = (UiHelper.getScreenShortSidePx(DeviceId.getInstance().context) - UiHelper.dpToPx(16F)).toInt(),
        maxHeight = (UiHelper.dpToPx(300F) - UiHelper.dpToPx(16F)).toInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatImageInputAreaData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ChatImageInputAreaData> {
        override fun createFromParcel(parcel: Parcel): ChatImageInputAreaData = ChatImageInputAreaData(
            imageUrl = parcel.readString()!!,
            isLocal = parcel.readInt() != 0,
            width = parcel.readInt(),
            height = parcel.readInt(),
            unPromotedCoverType = parcel.readInt(),
            isNoImage = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ChatImageInputAreaData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(imageUrl)
            // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (isLocal) 1 else 0)
            writeInt(width)
            writeInt(height)
            writeInt(unPromotedCoverType)
            writeInt(if (isNoImage) 1 else 0)
        }
    }
}
