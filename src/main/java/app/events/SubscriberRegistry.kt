package app.events

import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Looks up a subscriber's @Subscribe methods ahead of its registration on the bus, so that the
 * reflection work is done off the main thread; the methods found are kept per class.
 */
object SubscriberRegistry {
    private val methods = ConcurrentHashMap<Class<*>, List<Method>>()
    private val stickyMethods = ConcurrentHashMap<Class<*>, List<Method>>()

    fun registerMethods(subscriber: Any) {
        methods.getOrPut(subscriber.javaClass) { find(subscriber.javaClass, sticky = false) }
    }

    fun registerStickyMethods(subscriber: Any) {
        stickyMethods.getOrPut(subscriber.javaClass) { find(subscriber.javaClass, sticky = true) }
    }

    private fun find(type: Class<*>, sticky: Boolean): List<Method> =
        type.methods.filter { it.getAnnotation(Subscribe::class.java)?.sticky == sticky }
}
