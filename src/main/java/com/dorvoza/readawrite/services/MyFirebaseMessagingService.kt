/*
 * Receives push messages and token updates from Firebase Cloud Messaging. A message that carries
 * data first posts a PushNotificationEvent to the EventBus. Every message is then shown as a
 * tap-to-open notification: its intent comes from the message's mapped click action, and its id
 * comes from a shared generator. New tokens are cached in the companion's fcmToken and posted as
 * AuthToken events. fetchFcmToken turns Firebase's task callback into a suspend call that returns
 * a Result and also refreshes that cache.
 */
package com.dorvoza.readawrite.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.createIntent2
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.mapToNotification
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.EventBus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.utils.Logger2 as Logger
import app.push.AuthToken
import app.push.PushNotificationEvent
import app.binding.adapters.ResourceUtils
import kotlin.coroutines.resume

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Obtained once per service instance; each received message takes the next id from it.
     */
    private val notificationIds = ManagerLocator.notificationIdGenerator()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logTagged(TAG, "From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {
            Logger.logTagged(TAG, "Message data payload: " + remoteMessage.data)

            EventBus.post(PushNotificationEvent())
        }

        if (remoteMessage.notification != null) {
            Logger.logTagged(TAG, "Message Notification Body: ${remoteMessage.notification!!.body}")
        }

        // Taken before building, so the PendingIntent and the notify call share the same id.
        val notificationId = notificationIds.nextId()

        // A data-only message with no notification block is shown without a title or body.
        val notificationBuilder = NotificationCompat.Builder(this, "ReadAwrite  main notification channel")
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setSmallIcon(R.drawable.ic_stat_reader)
            .setColor(ResourceUtils.getColor(this, R.color.colorNoficationStyled))
            .apply {
                // The whole message is mapped, but only its click action is kept, and
                // createIntent2 turns that into the tap intent.
                val notificationEntity = remoteMessage.mapToNotification().clickAction

                val isAtLeastM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                // The notification id is used as the request code, so each notification keeps
                // its own intent extras under FLAG_UPDATE_CURRENT.
                setContentIntent(
                    PendingIntent.getActivity(
                        this@MyFirebaseMessagingService,
                        notificationId,
                        notificationEntity.createIntent2(this@MyFirebaseMessagingService),
                        if (isAtLeastM) {
                            // FLAG_IMMUTABLE exists only from API 23, so older versions get
                            // FLAG_UPDATE_CURRENT alone.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )
            }
            .setAutoCancel(true)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posting under an id that is already showing replaces that notification rather than
        // adding one.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onNewToken(fcmToken: String) {
        // The token is cached before the event is posted, so subscribers that read fcmToken on
        // AuthToken see the new value.
        MyFirebaseMessagingService.fcmToken = fcmToken

        EventBus.post(AuthToken(fcmToken))
    }

    companion object {

        /**
         * Null until onNewToken or a completed fetch sets it. A failed task leaves it unchanged,
         * while a successful task with a null result writes null.
         */
        var fcmToken: String? = null

        /**
         * Suspends until Firebase completes the token task. Cancelling the caller does not detach
         * the listener, which then only updates the cache.
         */
        suspend fun fetchFcmToken(): Result<Exception?, String> = suspendCancellableCoroutine { continuation ->
            val tokenCompleteListener = TokenCompleteListener(continuation)

            FirebaseMessaging.getInstance().token.addOnCompleteListener(tokenCompleteListener)
        }

        private class TokenCompleteListener(
            private val continuation: CancellableContinuation<Result<Exception?, String>>
        ) : OnCompleteListener<String> {

            override fun onComplete(task: Task<String>) {
                if (!task.isSuccessful) {
                    if (continuation.isActive) {
                        continuation.resume(failure(task.exception))
                    }

                    return
                }

                val fcmToken = task.result

                if (continuation.isActive) {
                    // A null or blank token counts as a failure with no exception.
                    if (fcmToken == null || fcmToken.isBlank()) {
                        continuation.resume(failure(null))
                    } else {
                        continuation.resume(success(fcmToken))
                    }
                }

                // The token is cached even when nobody is waiting for it any more
                MyFirebaseMessagingService.fcmToken = fcmToken
            }
        }

        /**
         * Tag for every log line this service writes.
         */
        private const val TAG = "MyFirebaseMessagingService"
    }
}
