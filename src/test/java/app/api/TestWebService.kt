package app.api

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import localwebservice.LocalWebService
import org.robolectric.Shadows.shadowOf

/**
 * The web service replacement for the tests of one run: started once, before the app's web
 * service is first built, since ServiceLocator builds that client once and keeps it.
 */
object TestWebService {
    val service: LocalWebService by lazy {
        LocalWebService.start(0).also { System.setProperty(LocalWebService.URL_PROPERTY, it.url()) }
    }

    /**
     * Runs a call of the app's managers off the main thread, as the app runs them, while the main
     * looper runs: the web service's answers are handed to the main looper, as on a device, so a
     * call awaited on the test's (main) thread would never get them.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun <T> call(timeoutMillis: Long = 20_000, block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.currentTimeMillis() + timeoutMillis
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("The call did not end in $timeoutMillis ms")
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }
}
