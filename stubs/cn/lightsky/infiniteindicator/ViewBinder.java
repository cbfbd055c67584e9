// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: makes (or reuses) the view of one page.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewBinder {
    View bindView(Context context, int position, Page page, ImageLoader imageLoader,
                  OnPageClickListener listener, View convertView, ViewGroup container);
}
