// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: the banner's settings and their builder.
package cn.lightsky.infiniteindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the banner's settings set through its Builder, which here takes only the image loader,
 * click listener, view binder, scroll factor and interval; the library's builder also takes
 * direction, looping, auto-scroll and a page-change listener.
 */
public class IndicatorConfiguration {
    /** Where the page dots stand: the view with this id in the banner's layout. */
    public enum IndicatorStyle {
        DEFAULT(com.dorvoza.readawrite.R.id.pagerIndicator);

        private final int viewId;

        IndicatorStyle(int viewId) {
            this.viewId = viewId;
        }

        public int getViewId() {
            return viewId;
        }
    }

    private final Builder builder;

    private IndicatorConfiguration(Builder builder) {
        this.builder = builder;
    }

    public ImageLoader getImageLoader() { return builder.imageLoader; }
    public OnPageClickListener getBindListener() { return builder.bindListener; }
    public ViewBinder getViewBinder() { return builder.viewBinder; }
    public ViewPager.OnPageChangeListener getPageChangeListener() { return builder.pageChangeListener; }
    /**
     * From here on, the answers are fixed in this stub whatever the builder got, and
     * getPageChangeListener always gives null because no setter fills it.
     */
    public IndicatorStyle getIndicatorStyle() { return IndicatorStyle.DEFAULT; }
    public double getScrollDurationFactor() { return builder.scrollDurationFactor; }
    public long getInterval() { return builder.interval; }
    /** 0 moves backwards, any other value forwards. */
    public int getDirection() { return 1; }
    public boolean isLoop() { return true; }
    public boolean isAutoPlay() { return true; }
    public boolean isShowIndicator() { return true; }
    public boolean isStopWhileTouch() { return true; }

    public static class Builder {
        private ImageLoader imageLoader;
        private OnPageClickListener bindListener;
        private ViewBinder viewBinder;
        private ViewPager.OnPageChangeListener pageChangeListener;
        private double scrollDurationFactor = 1.0;
        private long interval = 2500L;

        public Builder setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; return this; }
        public Builder setBindListener(OnPageClickListener listener) { this.bindListener = listener; return this; }
        public Builder setViewBinder(ViewBinder viewBinder) { this.viewBinder = viewBinder; return this; }
        public Builder setScrollDurationFactor(double factor) { this.scrollDurationFactor = factor; return this; }
        public Builder setInterval(long interval) { this.interval = interval; return this; }

        public IndicatorConfiguration build() {
            if (imageLoader == null) {
                throw new IllegalStateException("an image loader is needed");
            }
            return new IndicatorConfiguration(this);
        }
    }
}
