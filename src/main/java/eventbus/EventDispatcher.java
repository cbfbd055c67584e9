package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: hands posts and subscriber registrations to greenrobot's default bus,
 * which calls the subscribers' {@code @Subscribe} methods.
 */
public class EventDispatcher {
	private final EventBus bus = EventBus.getDefault();

	public void post(Object event) {
		bus.post(event);
	}

	public void register(Object subscriber) {
		if (!bus.isRegistered(subscriber)) {
			bus.register(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}
}
