package app.ui.util

import android.os.Handler
import android.os.Looper
import app.events.EventRegistry
import app.threading.MainThreadPoster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handler bound to the main looper, used for bus thread switching
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs inline on the main thread; from any other thread it runs later, after this call returns.
 */
fun runOnMain(event: () -> Unit){
    runOrPost(event)
}

/**
 * Posts the object to the event bus. Automatically switches to main thread if needed.
 */
fun Any.postToBus() {
    // From a background thread the post is queued, so it happens after this function returns.
    runOrPost {
        MainThreadPoster.getInstance().post(this)
    }
}


/**
 * Executes the given event immediately if running on main thread,
 * otherwise posts it to the main handler.
 */
private fun runOrPost(event: () -> Unit) {
    // Thread identity is decided by comparing loopers.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // Already on main thread - execute directly, no handler hop
        event()
    } else {
        // On background thread - post to main handler
        mainHandler.post { event() }
    }
}

/**
 * Registers the object with the event bus. Automatically switches to main thread if needed.
 */
fun Any.postStickyToBus() {
    // This calls register on MainThreadPoster, not post.
    runOrPost {
        MainThreadPoster.getInstance().register(this)
    }
}

/**
 * Warms up the object through [EventRegistry] in a coroutine launched in [scope],
 * then registers it with the event bus on the main thread.
 */
fun Any.subscribeBusWithBackgroundWarmup(scope: CoroutineScope) {
    // EventRegistry.register runs on the scope's dispatcher first. If the scope is cancelled
    // before that finishes, the bus registration never happens.
    scope.launch {
        EventRegistry.register(this@subscribeBusWithBackgroundWarmup)
        runOnMain { MainThreadPoster.getInstance().register(this@subscribeBusWithBackgroundWarmup) }
    }
}

/**
 * Unregisters the object from the event bus.
 * Automatically switches to main thread if needed.
 */
fun Any.removeFromBus() {
    runOrPost {
        MainThreadPoster.getInstance().unregister(this)
    }
}

/**
 * The bus as callers name it: `EventBus.post(event)`, `EventBus.register(this)`, ...
 */
object EventBus {
    @JvmStatic
    fun post(event: Any) = event.postToBus()

    @JvmStatic
    fun postToBus(event: Any) = event.postToBus()

    @JvmStatic
    fun postStickyToBus(subscriber: Any) = subscriber.postStickyToBus()

    @JvmStatic
    fun register(subscriber: Any) = runOrPost { MainThreadPoster.getInstance().register(subscriber) }

    @JvmStatic
    fun unregister(subscriber: Any) = subscriber.removeFromBus()

    @JvmStatic
    fun removeFromBus(subscriber: Any) = subscriber.removeFromBus()
}
