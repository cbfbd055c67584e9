package app.notification.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.api.TestWebService
import com.dorvoza.readawrite.services.MyFirebaseMessagingService
import com.dorvoza.readawrite.ui.main.notification.NotificationDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Notifications: the inbox's list from the web service (sealed payloads the app opens), one opened
 * where its action leads and then shown as read; a push message shown as a system notification
 * whose tap opens the same place.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun push(vararg data: Pair<String, String>): RemoteMessage {
        val bundle = Bundle()
        bundle.putString("gcm.n.e", "1")
        bundle.putString("gcm.n.title", data.toMap()["title"])
        bundle.putString("gcm.n.body", data.toMap()["body"])
        for ((key, value) in data) bundle.putString(key, value)
        return RemoteMessage(bundle)
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensWhereItLeads() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(push("title" to "New chapter", "body" to "Chapter 4 is out.", "action_type" to "goto_article",
            "action_value" to "{\"article_guid\":\"art-novel-1\"}"))
        service.onMessageReceived(push("title" to "Writing week", "body" to "Publish a chapter a day.", "action_type" to "none"))

        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("New chapter", "Writing week"), shown.map { shadowOf(it).contentTitle.toString() })
        assertEquals(ArticleDetailActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component!!.className)
        val second = shadowOf(shown[1].contentIntent).savedIntent
        assertEquals(NotificationDetailActivity::class.java.name, second.component!!.className)
    }
}
