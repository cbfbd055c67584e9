/*
 * Supplies the foreground notification for offline download work. createForegroundInfo first makes
 * sure the low-importance "offline_download" channel exists, then builds an ongoing,
 * silent-after-first-alert notification with an indeterminate progress bar on that same channel
 * id. Both places must keep the id string identical.
 */
package download

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import app.dialog.NotificationChannelFactory
import com.dorvoza.readawrite.R

object OfflineDownloadNotifier {

    private fun createChannel(context: Context) {
        // Notification channels exist only from API 26 (O), so older versions skip this step and
        // post without a channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Any failure while creating the channel is swallowed, so the notification is still built
        // and returned.
        runCatching {
            val channel = NotificationChannelFactory.createChannel(
                "offline_download",
                context.getString(R.string.channel_offline_download),
                NotificationManager.IMPORTANCE_LOW,
            )
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    fun createForegroundInfo(context: Context): ForegroundInfo {
        createChannel(context)
        val notification = NotificationCompat.Builder(context, "offline_download")
            .setSmallIcon(R.drawable.ic_status_bar_notification_logo_new)
            .setContentTitle(context.getString(R.string.notification_offline_download_title))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(0, 0, true)
            .build()
        return ForegroundInfo(1201, notification)
    }
}
