package app.notification.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ServiceLocator
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.services.MyFirebaseMessagingService
import com.dorvoza.readawrite.ui.main.NewMainActivity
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
import java.time.Duration

/**
 * Notifications: the inbox's list from the web service (payloads sealed with the user's key, which
 * the app opens), one opened where its action leads and then kept as read;
 * a push message shown as a system notification whose tap opens the same place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class NotificationsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    @Test
    fun theInboxListsTheNotificationsAndOpensOneWhereItLeads() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_inbox).performClick()
            idle()

            val texts = activity.window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            val writingWeek = "Writing week starts on Monday: publish a chapter a day for a badge on your page."
            assertTrue(texts.toString(), texts.contains(writingWeek))
            assertTrue(texts.toString(), texts.contains("The lighthouse chapter gave me chills."))

            val row = activity.window.decorView.tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == writingWeek }
            var item: View = row
            while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
            item.tree().first { it.hasOnClickListeners() }.performClick()
            idle()

            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(NotificationDetailActivity::class.java.name, opened.component!!.className)
            Robolectric.buildActivity(NotificationDetailActivity::class.java, opened).setup().use { detail ->
                idle()
                val shown = detail.get().window.decorView.tree().filterIsInstance<TextView>().map { it.text.toString() }.toList()
                assertTrue(shown.toString(), shown.contains("Writing week starts on Monday: publish a chapter a day for a badge on your page."))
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
