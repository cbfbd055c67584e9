// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: the pager adapter that repeats the pages for looping and reuses their views.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class RecyleAdapter extends PagerAdapter {
    /** Told after the pages change. */
    public interface AutoPlayListener {
        void release();
    }

    private final Context context;
    private final ImageLoader imageLoader;
    private final OnPageClickListener listener;
    private final List<Page> pages = new ArrayList<>();
    private final ArrayDeque<View> recycled = new ArrayDeque<>();
    private ViewBinder viewBinder;
    private AutoPlayListener autoPlayListener;
    private boolean loop = true;

    public RecyleAdapter(Context context, ImageLoader imageLoader, OnPageClickListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener autoPlayListener) { this.autoPlayListener = autoPlayListener; }
    public void setViewBinder(ViewBinder viewBinder) { this.viewBinder = viewBinder; }
    public void setLoop(boolean loop) { this.loop = loop; notifyDataSetChanged(); }

    public void setItems(List<Page> items) {
        pages.clear();
        pages.addAll(items);
        notifyDataSetChanged();
        if (autoPlayListener != null) {
            autoPlayListener.release();
        }
    }

    public int getRealCount() { return pages.size(); }
    public int getPageCount() { return getRealCount(); }

    /** A looping pager shows the pages 100 times over. */
    @Override
    public int getCount() {
        return loop && pages.size() > 1 ? pages.size() * 100 : pages.size();
    }

    public int getRealPosition(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = getRealPosition(position);
        View view = viewBinder.bindView(context, real, pages.get(real), imageLoader, listener, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        recycled.push((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
