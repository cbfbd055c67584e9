// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: loads a page's data into its image view.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView targetView, Object data);
}
