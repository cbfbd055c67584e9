/*
 * Describes how one image should be shown: its sources, optional size, censorship settings, corner
 * shape, overlay, crop and gradient flags, and a listener. Callers usually build it through the
 * companion factories, each of which fixes one combination of these settings and leaves the rest
 * at their defaults of null or false.
 */
package app.model3

import app.articles.usecase.GetContent
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.users.profileImageUrl
import imageloader.OfflineCacheKey

class ImageItem(
    val imageDisplay: CoverImages,
    val imageDimension: ImageSize2? = null,
    val imageStyle: ImageCensorship? = null,
    val shape: CornerShape? = null,
    val showDarkOverlay: Boolean = false,
    val allowCrop: Boolean = false,
    val showGradient: Boolean = false,
    private val clickHandler: GetContent.DecryptionKeyData? = null,
    val listener: OfflineCacheKey? = null
) {

    companion object {
        /**
         * Square network image that also carries a dark resource id; censorship is built from
         * imageSource and useStrictMode, with strictMode defaulting to chatNovelMessageStrictMode,
         * and no size is set.
         */
        fun createWithStrictMode(
            url: String,
            imageSource: Int,
            useStrictMode: Boolean,
            strictMode: UnPromotedCoverStrictMode = UnPromotedCoverStrictMode.chatNovelMessageStrictMode,
            listener: OfflineCacheKey? = null
        ) = ImageItem(
            CoverImages(
                ImageSource.NetworkImageSource(url),
                darkResId = 2131755195
            ),
            shape = CornerShape.Square,
            imageStyle = ImageCensorship(
                imageSource,
                useStrictMode,
                strictMode
            ),
            listener = listener
        )

        /**
         * Network image at the given size with the dark overlay on and corners of radius 5; no
         * censorship settings.
         */
        fun createWithDimension(
            url: String,
            imageDimension: ImageSize2,
            listener: OfflineCacheKey?
        ) = ImageItem(
            CoverImages(ImageSource.NetworkImageSource(url)),
            imageDimension = imageDimension,
            showDarkOverlay = true,
            shape = CornerShape.Rectangle(5),
            listener = listener
        )

        /**
         * Like createWithDimension but with radius 14 and no dark overlay, and censorship fixed to
         * chatNovelMessageStrictMode, with allowed as its second argument.
         */
        fun createWithDimensionAndStyle(
            url: String,
            imageDimension: ImageSize2,
            source: Int,
            allowed: Boolean,
            listener: OfflineCacheKey?
        ) = ImageItem(
            CoverImages(
                ImageSource.NetworkImageSource(url)
            ),
            imageDimension = imageDimension,
            shape = CornerShape.Rectangle(14),
            imageStyle = ImageCensorship(
                source,
                allowed,
                UnPromotedCoverStrictMode.chatNovelMessageStrictMode
            ),
            listener = listener
        )

        /**
         * Bare network image: only the dark overlay is on, with no shape, size or censorship.
         */
        fun createSimple(
            url: String,
            listener: OfflineCacheKey?
        ) = ImageItem(
            CoverImages(ImageSource.NetworkImageSource(url)),
            showDarkOverlay = true,
            listener = listener
        )

        /**
         * Default radius 5 and coverStrictMode censorship; the dark source is always the gradient
         * placeholder, whatever imageUrl is.
         */
        fun createWithPlaceholder(
            imageUrl: String?,
            imageSource: Int,
            useStrictMode: Boolean,
            radius: Int = 5,
            useLocalPlaceholder: Boolean = false
        ) = ImageItem(
            CoverImages(
                imageUrl?.let {
                    // A null imageUrl leaves the main source null; otherwise useLocalPlaceholder
                    // swaps in the local placeholder drawable, so createWithPlaceholder("u", 0,
                    // false, useLocalPlaceholder = true) never loads "u".
                    when {
                        useLocalPlaceholder -> ImageSource.LocalResourceImageSource(R.drawable.general_ic_placeholder)
                        else -> ImageSource.NetworkImageSource(it)
                    }
                },
                darkSource = ImageSource.LocalResourceImageSource(R.drawable.image_placeholder_gradient)
            ),
            shape = CornerShape.Rectangle(radius),
            imageStyle = ImageCensorship(
                imageSource,
                useStrictMode,
                UnPromotedCoverStrictMode.coverStrictMode
            )
        )

        fun createFromStringResource(stringResId: Int): ImageItem {
            // The profile URL comes from the user manager for this id, and !! throws if no manager
            // is returned; a null URL becomes an empty string, so a NetworkImageSource is still
            // built, alongside the anonymous user drawable as lightResId.
            val profileImagePath = ManagerLocator.getUserManager()!!.profileImageUrl(stringResId) ?: ""
            return ImageItem(
                CoverImages(
                    ImageSource.NetworkImageSource(profileImagePath),
                    lightResId = R.drawable.ic_anonymous_user,
                    darkResId = 2131755195
                ),
                shape = CornerShape.Square
            )
        }

        /**
         * Local drawable with the caller's shape and gradient flag; no censorship, size or
         * listener.
         */
        fun createFromResource(
            resId: Int,
            shape: CornerShape,
            showGradient: Boolean = false
        ) = ImageItem(
            CoverImages(ImageSource.LocalResourceImageSource(resId)),
            shape = shape,
            showGradient = showGradient
        )

        /**
         * Same as createFromResource, but the source is a local URI string instead of a resource
         * id.
         */
        fun createFromUri(
            uri: String,
            shape: CornerShape,
            showGradient: Boolean = false
        ) = ImageItem(
            CoverImages(ImageSource.LocalUriImageSource(uri)),
            shape = shape,
            showGradient = showGradient
        )
    }
}
