/*
 * A lazily created singleton that delivers events on the main thread: directly when already there,
 * otherwise through a main-looper Handler.
 */
package app.threading;

import eventbus.EventDispatcher;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster extends EventDispatcher {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private static MainThreadPoster instance;

	public static MainThreadPoster getInstance() {
		if (instance == null) {
			synchronized (MainThreadPoster.class) {
				if (instance == null) {
					instance = new MainThreadPoster();
				}
			}
		}
		return instance;
	}

	@Override
	public void post(Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.post(event);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The qualified super call reaches EventDispatcher's post rather than this
					// override, so it does not loop.
					MainThreadPoster.super.post(event);
				}
			});
		}
	}
}
