/*
 * Builds GlideImageRequest objects bound to one context, from either a drawable resource id or a
 * URL.
 */
package imageloader;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageRequest loadResource(int resId) {
        return new GlideImageRequest(context, this, resId);
    }

    public ImageRequest loadUrl(String url) {
        // A null URL becomes an empty string, so later checks treat it as no URL and loadInto
        // reports an error to its callback.
        if (url == null) {
            return new GlideImageRequest(context, this, "");
        }

        return new GlideImageRequest(context, this, url);
    }
}
