/*
 * Saves the payload of a base64 data URI through ImageSaver, then either posts a notification that
 * opens the saved file and shows a success toast, or shows a failure toast. By default the file is
 * named after the current time in milliseconds, and its MIME type is derived from the URI header.
 */
package app.webview

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.app.NotificationCompat
import app.callback3.ManagerLocator
import app.utils.ImageSaver
import app.utils.ToastHelper
import com.dorvoza.readawrite.R
import java.io.ByteArrayInputStream
import java.util.Locale

object DataUriSaver {

    @JvmStatic
    fun saveDataUri(
        context: Context,
        base64Data: String,
        outputFileName: String = currentTimestamp(),
        mimeType: String = extensionFromDataUri(base64Data)
    ) {
        // Everything after the first comma is decoded, so "data:image/png;base64,<payload>" yields
        // just <payload>; with no comma indexOf gives -1 and the whole string is decoded.
        val strBase64 = base64Data.substring(base64Data.indexOf(",") + 1)
        val decode = Base64.decode(strBase64, Base64.DEFAULT)
        val uriFile = with(ImageSaver) { ByteArrayInputStream(decode).saveStream(outputFileName, mimeType) }

        // A null URI means the save failed; returning here skips the success toast.
        if (uriFile == null) {
            showSaveError(context)
            return
        } else {
            showDownloadNotification(context, outputFileName, "Download complete", uriFile, mimeType)
        }
        ToastHelper.showToast(context.getString(R.string.download_success))
    }

    private fun currentTimestamp(): String = System.currentTimeMillis().toString()

    private fun extensionFromDataUri(dataUri: String): String {
        // Expects ':', '/' and ';' in that order: "data:image/PNG;base64,..." gives type "image"
        // and subtype "png"; image types are mapped through ImageSaver, others are rebuilt as
        // "type/subtype".
        val type = dataUri.substring(dataUri.indexOf(":") + 1, dataUri.indexOf("/"))
        val subtype = dataUri.substring(dataUri.indexOf("/") + 1, dataUri.indexOf(";")).lowercase(Locale.US)
        return if (type.lowercase(Locale.US) == "image") {
            ImageSaver.mimeTypeFromExtension(subtype)
        } else {
            "$type/$subtype"
        }
    }

    @JvmStatic
    fun isDataUri(data: String): Boolean {
        return data.startsWith("data:")
    }

    private fun showDownloadNotification(
        context: Context,
        outputFileName: String,
        text: String,
        uri: Uri,
        mimeType: String
    ) {
        // Opens the saved URI in a viewer app, granting it read access.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val notification = NotificationCompat.Builder(context, "Important")
            .setSmallIcon(R.drawable.ic_stat_read)
            .setContentText(text)
            .setContentTitle(outputFileName)
            .setContentIntent(pendingIntent)
            .build()
        // Auto-cancel removes the notification once it is tapped.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(ManagerLocator.getApiService().notificationId(), notification)
    }

    private fun showSaveError(context: Context) {
        ToastHelper.showToast(context.getString(R.string.download_failed))
    }
}
