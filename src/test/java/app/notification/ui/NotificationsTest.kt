package app.notification.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceLocator
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.services.MyFirebaseMessagingService
import com.dorvoza.readawrite.ui.main.notification.NotificationDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Notifications: the inbox's list from the web service (payloads sealed with the user's key, which
 * the app opens), one opened where its action leads and then kept as read;
 * a push message shown as a system notification whose tap opens the same place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1, signed in: launcher → Inbox → the "Writing week" notification's "Open notification" → its detail page. */
    @Test
    fun theInboxListsTheNotificationsAndOpensOneWhereItLeads() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        Screen.launch().use { controller ->
            val activity = controller.get()
            Screen.tap(R.id.navigation_inbox)
            val writingWeek = "Writing week starts on Monday: publish a chapter a day for a badge on your page."
            Screen.see("The lighthouse chapter gave me chills.", part = true)
            var row = Screen.find(writingWeek)
            while (row.parent !is RecyclerView) row = row.parent as View
            // the row's tap area stands above its text: the list is scrolled to it as a finger would
            val open = RuntimeEnvironment.getApplication().getString(R.string.open_notification)
            Screen.tap(with(Screen) { row.tree() }.first { it is TextView && it.text.toString() == open })
            Screen.follow(activity, NotificationDetailActivity::class.java).use { detail ->
                Screen.see(writingWeek, detail.get().window.decorView)
            }
        }
        // Opened, it counts as read from then on: the app keeps it among the user's opened notifications
        // (the replacement numbers writer1's notifications in order: those that the seed's comments on writer1's articles make come first).
        assertTrue(ServiceLocator.getLocalDatabase().myNotificationDao.idExists("201_7"))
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
        assertEquals(NotificationDetailActivity::class.java.name, shadowOf(shown[1].contentIntent).savedIntent.component!!.className)
    }
}
