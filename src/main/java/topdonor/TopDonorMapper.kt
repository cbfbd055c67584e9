/*
 * Converts a donor record from the business model into a TopDonorItem, filling in defaults for
 * missing ids and names, choosing a profile image source and formatting the donation amount.
 */
package topdonor

import app.binding.adapters.ResourceUtils
import app.utils.TextUtil
import app.utils.ArticleListHelper.intOrZero as intOrDefault
import app.utils.ArticleListHelper.orDefault as stringOrDefault
import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import com.dorvoza.readawrite.business.users.buildProfilePictureUrl
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource

fun TopDonorData.toTopDonorItem(anonymous: Boolean = false): TopDonorItem {
    val order = intOrDefault(topSupporterOrder)
    val userId = intOrDefault(this.userId)
    val userName = stringOrDefault(displayName, "anonymous")

    // Determine profile image to display
    val profileImageUrl = this.profileImagePath
    // Three sources are tried in order: the stored image path, then a URL built from userId, then
    // the theme's error resource; order 1 gets the larger image in both network cases.
    val profileImage = profileImageUrl?.let {
        val imageName = if (order == 1) "profile_picture" else "tiny"
        val url = "$it$imageName.gif?app_time=$thumbnailEdition"
        ImageSource.NetworkImageSource(url)
    } ?: run {
        // Try to get URL using ID
        this.userId?.let { id ->
            val edition = intOrDefault(thumbnailEdition)
            // For example, order 1 asks for size 90 and any other order asks for 30.
            val size = if (order == 1) 90 else 30
            val url = buildProfilePictureUrl(id.toString(), edition.toString(), size)
            ImageSource.NetworkImageSource(url)
        } ?: run {
            // If all fails, then get a default image from the theme attribute
            ImageSource.LocalResourceImageSource(ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.set_error_res_id))
        }
    }

    // The dark variant always uses the error resource, whatever light source was found.
    return TopDonorItem(
        data = this,
        donorId = order,
        rank = userId,
        displayName = userName,
        profileImage = ImageItem(
            imageDisplay = CoverImages(
                lightSource = profileImage,
                darkSource = ImageSource.LocalResourceImageSource(ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.set_error_res_id)),
                darkResId = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.set_error_res_id)
            ),
            shape = CornerShape.Square,
            showGradient = true
        ),
        donateAmount = sumDonateAmount
            ?.takeIf { it.toDouble().isFinite() }
            ?.let { TextUtil.getCommaNumberFormat(it.toDouble().toInt().toDouble()) } ?: "",
        anonymous = anonymous
    )
}
