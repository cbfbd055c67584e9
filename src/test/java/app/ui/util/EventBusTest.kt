/*
 * Checks that EventBus delivers a posted event to a registered subscriber's @Subscribe method,
 * stops after unregister, and runs posts from another thread on the main looper.
 */
package app.ui.util

import android.os.Looper
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventBusTest {
    class Ping(val text: String)

    class Listener {
        val received = mutableListOf<String>()
        var onMainThread = true

        @Subscribe
        fun onPing(event: Ping) {
            received += event.text
            // Stays false once any delivery ran off the main looper.
            onMainThread = onMainThread && Looper.myLooper() == Looper.getMainLooper()
        }
    }

    @Test
    fun postReachesRegisteredSubscriberUntilItUnregisters() {
        val listener = Listener()
        EventBus.register(listener)
        EventBus.post(Ping("first"))
        EventBus.unregister(listener)
        EventBus.post(Ping("after"))

        assertEquals(listOf("first"), listener.received)
    }

    @Test
    fun postFromAnotherThreadIsDeliveredOnTheMainThread() {
        val listener = Listener()
        EventBus.register(listener)
        val worker = Thread { EventBus.post(Ping("from worker")) }
        worker.start()
        worker.join()
        // The worker's post is only queued; nothing arrives until the paused main looper runs.
        assertTrue(listener.received.isEmpty())

        // Runs the queued delivery on the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("from worker"), listener.received)
        assertTrue(listener.onMainThread)
        EventBus.unregister(listener)
    }
}
