package app.imageupload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.common.ChatNovelFontSizeCalculator
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import app.network.UserCommentCallback

object StagingResourceHelper {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageUri(
        token: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        val path = imageUri.path
        // A file Uri whose path is null skips this branch, fails the content check below and
        // reaches the exception.
        if (ChatNovelFontSizeCalculator.isFileUri(imageUri) && path != null) {
            return stageImageFile(token, File(path), callback)
        }

        if (ChatNovelFontSizeCalculator.isContentUri(imageUri)) {
            val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)
            return GraphRequest(
                token,
                "me/staging_resources",
                parameters,
                UserCommentCallback.POST,
                callback,
            )
        }

        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageFile(
        token: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened; the descriptor is handed to
        // the request and is not closed here.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resourceWithMimeType)
        return GraphRequest(
            token,
            "me/staging_resources",
            parameters,
            UserCommentCallback.POST,
            callback,
        )
    }
}
