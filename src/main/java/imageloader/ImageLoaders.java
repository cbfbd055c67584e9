/*
 * Keeps one ImageLoader per context in a static map, creating it on the first request and
 * returning that same instance afterwards. The first request made with an Activity registers one
 * set of activity lifecycle callbacks on its application. Those callbacks remove a map entry when
 * its activity is destroyed, and entries keyed by any other context are not removed by this class.
 */
package imageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.util.ContextUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageLoaders {
    /**
     * The map holds a strong reference to each key, so activity entries are released only when
     * onActivityDestroyed removes them.
     */
    private static final Map<Context, ImageLoader> loaders = new HashMap<>();
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks =
        null;

    static Map getLoaders() {
        return loaders;
    }

    /**
     * The double check under the class lock registers the callbacks at most once for the process,
     * even when many activities call this.
     */
    private static void registerLifecycleCallbacks(Application application) {
        if (lifecycleCallbacks == null) {
            synchronized (ImageLoaders.class) {
                if (lifecycleCallbacks == null) {
                    lifecycleCallbacks =
                        new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(
                                Activity activity,
                                Bundle bundle) {
                            }

                            @Override
                            public void onActivityDestroyed(Activity activity) {
                                // Removes only an entry whose key is this exact activity object.
                                if (loaders.containsKey(activity)) {
                                    loaders.remove(activity);
                                }
                            }

                            @Override
                            public void onActivityPaused(Activity activity) {
                            }

                            @Override
                            public void onActivityResumed(Activity activity) {
                            }

                            @Override
                            public void onActivitySaveInstanceState(
                                Activity activity,
                                Bundle bundle) {
                            }

                            @Override
                            public void onActivityStarted(Activity activity) {
                            }

                            @Override
                            public void onActivityStopped(Activity activity) {
                            }
                        };

                    application.registerActivityLifecycleCallbacks(
                        lifecycleCallbacks);
                }
            }
        }
    }

    public static ImageLoader getLoader(Context context) {
        if (context instanceof Activity) {
            // Registration checks the caller's context before unwrapping, so it only happens when
            // that context is itself an Activity; a plain ContextThemeWrapper around an activity
            // does not trigger it.
            registerLifecycleCallbacks(((Activity) context).getApplication());
        }

        context = ContextUtils.unwrap(context);

        ImageLoader loader = loaders.get(context);

        if (loader == null) {
            loader = new ImageLoader(context);
            loaders.put(context, loader);
        }

        return loader;
    }

    public static ImageLoader getLoaderForFragment(Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return getLoader(fragment.requireActivity());
    }

    /**
     * OFFLINE_CACHE is set by setOfflineCacheKey, and it makes GlideImageRequest add the key to
     * the cache signature and copy downloaded files to the key's folder; GENERIC_CACHE is the
     * default.
     */
    public enum CacheMode {
        GENERIC_CACHE,
        OFFLINE_CACHE
    }
}
