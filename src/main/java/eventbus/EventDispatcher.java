package eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's event bus: hands posts and subscriber registrations to greenrobot's default bus,
 * which calls the subscribers' {@code @Subscribe} methods. The app registers some objects that have
 * none (screens and view models register as a matter of course); greenrobot refuses those, so they
 * are taken as subscribers of nothing.
 */
public class EventDispatcher {
	private final EventBus bus = EventBus.getDefault();

	public void post(Object event) {
		bus.post(event);
	}

	public void register(Object subscriber) {
		if (!bus.isRegistered(subscriber) && hasSubscribeMethod(subscriber)) {
			bus.register(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	private static boolean hasSubscribeMethod(Object subscriber) {
		for (java.lang.reflect.Method method : subscriber.getClass().getMethods()) {
			if (method.isAnnotationPresent(Subscribe.class)) {
				return true;
			}
		}
		return false;
	}
}
