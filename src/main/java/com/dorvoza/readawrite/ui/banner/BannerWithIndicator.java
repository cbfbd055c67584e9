/*
 * Shows a horizontally paged banner with an optional page indicator and timed auto-advance. The
 * constructor inflates one of three layouts and styles a circle indicator; init(config) must then
 * run before setImages, setCurrentItem or startAutoPlay, since those read the configuration and
 * the adapter it creates. setImages hands pages to the RecyleAdapter, jumps to a random start page
 * and starts auto-play; each tick is message 1000 on AutoPlayHandler, which calls slideToNext and
 * queues the next tick. Page-change callbacks turn pager positions into real indexes before
 * passing them to the indicator and any configured listener, and touches can pause auto-play while
 * the finger is down.
 */
package com.dorvoza.readawrite.ui.banner;

import app.binding.adapters.ResourceUtils;

import app.utils.UiHelper;

import androidx.core.view.MotionEventCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.lightsky.infiniteindicator.indicator.CircleIndicator;

import com.dorvoza.readawrite.R;

import cn.lightsky.infiniteindicator.FixedSpeedScroller;
import cn.lightsky.infiniteindicator.IndicatorConfiguration;
import cn.lightsky.infiniteindicator.Page;
import cn.lightsky.infiniteindicator.RecyleAdapter;

import app.viewpager.ViewPagerController;


import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class BannerWithIndicator extends LinearLayout implements RecyleAdapter.AutoPlayListener, ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private View indicatorView;
    private ViewPagerController pagerIndicator;
    private RecyleAdapter infinitePagerAdapter;

    /**
     * The handler reaches this view only through a WeakReference, so queued ticks do not hold it
     * strongly.
     */
    private final AutoPlayHandler handler;
    /**
     * Set by startAutoPlayDelayed and cleared by stopAutoPlay; while true, further start calls
     * return without scheduling a second tick chain.
     */
    private boolean autoPlaying;
    /**
     * Records that auto-play was running at ACTION_DOWN, so ACTION_UP restarts it only in that
     * case.
     */
    private boolean resumeAfterTouch;

    private IndicatorConfiguration config;

    private FixedSpeedScroller scroller;

    private float touchDownX = 0;
    private float touchDownY = 0;

    public BannerWithIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerWithIndicator, 0, 0);
        // Style attribute index 0 picks the layout: 0 or unset gives layout_banner_viewpager, 1
        // gives banner_indicator_layout, and any other value gives banner_indicator_layout_v2.
        int style = typedArray.getInt(0, 0);//default layout
        if (style == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_banner_viewpager, this, true);
        } else if (style == 1) {
            LayoutInflater.from(context).inflate(R.layout.banner_indicator_layout, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.banner_indicator_layout_v2, this, true);
        }
        typedArray.recycle();
        // Every layout choice must contain pagerAutogalary, because init uses viewPager without a
        // null check.
        this.viewPager = this.findViewById(R.id.pagerAutogalary);
        this.indicatorView = this.findViewById(R.id.pagerIndicator);

        // Only a CircleIndicator is restyled: white stroke and fill, half alpha when the theme
        // type is 3, and full parent width.
        if (indicatorView instanceof CircleIndicator) {
            CircleIndicator circleIndicator = (CircleIndicator) indicatorView;
            circleIndicator.setStrokeColor(Color.WHITE);
            circleIndicator.setFillColor(Color.WHITE);
            if (ResourceUtils.getThemeType() == 3) {
                circleIndicator.setAlpha(0.5f);
            }
            ViewGroup.LayoutParams indicatorLayoutParams = circleIndicator.getLayoutParams();
            indicatorLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            circleIndicator.setLayoutParams(indicatorLayoutParams);
        }

        // Created last in the constructor because the field is final; it is bound to the Looper of
        // the thread building the view.
        handler = new AutoPlayHandler(this);
    }

    public void init(IndicatorConfiguration config) {
        this.config = config;
        // Each init call builds a new adapter, and this view is registered as its auto-play
        // listener.
        this.infinitePagerAdapter = new RecyleAdapter(this.context, config.getImageLoader(), config.getBindListener());
        infinitePagerAdapter.setAutoPlayListener(this);
        // The cast requires the pager's parent in every inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager is made half as tall as the screen is wide, for example 540 px on a 1080 px
        // screen.
        int height = (int) UiHelper.getScreenWidthPx(getContext()) / 2;
        lp.height = height;

        boolean isTablet = getContext().getResources().getBoolean(R.bool.isTablet);


        // Tablets pad by an eighth of the screen width, so 200 px each side on a 1600 px screen;
        // phones pad by twice the pager_margin dimension.
        int pagerPaddingMargin = isTablet ? (int) UiHelper.getScreenWidthPx(getContext()) / 8 : (int) UiHelper.getResourceDimension(getContext(), R.dimen.pager_margin) * 2;


        // Top and bottom margins are minus half that padding, so 200 px padding gives -100 px
        // margins.
        lp.setMargins(0, -pagerPaddingMargin / 2, 0, -pagerPaddingMargin / 2);
        // Side padding together with setClipToPadding(false) below lets neighbouring pages show in
        // the padded strips.
        viewPager.setPadding(pagerPaddingMargin, 0, pagerPaddingMargin, 0);
        this.viewPager.setPageMargin((int) UiHelper.getResourceDimension(getContext(), R.dimen.pager_margin));

        this.viewPager.setLayoutParams(lp);

        /*set adapter*/
        viewPager.setAdapter(infinitePagerAdapter);
        // This listener is added only after config is set above, which is what lets the page
        // callbacks read config without a null check.
        this.viewPager.addOnPageChangeListener(this);
        viewPager.setClipToPadding(false);


        infinitePagerAdapter.setLoop(config.isLoop());
        infinitePagerAdapter.setViewBinder(config.getViewBinder());
        /*set scroller*/
        initScroller();
        initIndicator();
    }

    public void initIndicator() {
        // pagerIndicator stays null when indicators are off, which is why every indicator call
        // elsewhere checks for null.
        if (this.config.isShowIndicator()) {
            pagerIndicator = findViewById(config.getIndicatorStyle().getViewId());
            pagerIndicator.setViewPager(viewPager);
        }
    }

    /**
     * set images
     *
     * @param list
     */
    public void setImages(List<Page> list) {

        // A null or empty list leaves the adapter's previous items in place and moves to position
        // 0.
        int firstPositionOnList = 0;
        if (null != list && !list.isEmpty()) {
            infinitePagerAdapter.setItems(list);

            // Math.random() is in [0, 1), so the truncated product falls in 0..size-1; for 4
            // pages, 0.9 gives 3.6, so page 3.
            int index = (int) (Math.random() * list.size());
            if (index >= 0) {
                firstPositionOnList = index;

                if (index > list.size() - 1) {
                    firstPositionOnList = list.size() - 1;
                }
            }
        }

        // Auto-play is requested even for zero or one page, but startAutoPlayDelayed then returns
        // without scheduling.
        moveToPosition(firstPositionOnList);
        if (this.config.isAutoPlay()) {
            startAutoPlay();
        }
    }

    /**
     * count * 100 / 2 is count * 50, for example 150 for 3 pages; adding real position 2 gives
     * 152. This method is only reached with more than one page, so the modulo never divides by
     * zero.
     */
    private int toInfinitePosition(int realPosition) {
        int infiniteStartPosition = getRealCount() * 100 / 2;
        final int offset = infiniteStartPosition % getRealCount();
        return infiniteStartPosition - offset + realPosition;
    }

    private void moveToPosition(int currentPosition) {
        if (this.config.isLoop() && getRealCount() > 1) {
            // in loop mode, set the position to the center position
            viewPager.setCurrentItem(toInfinitePosition(currentPosition));
        } else {
            viewPager.setCurrentItem(currentPosition);
        }
        // The indicator always receives the real index, never the looping pager position.
        if (pagerIndicator != null) {
            pagerIndicator.setCurrentItem(currentPosition);
        }
    }

    private void initScroller() {
        try {
            // Swaps ViewPager's private mScroller for a FixedSpeedScroller that reuses the static
            // sInterpolator, hence get(null); if either field is missing, the exception is printed
            // and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            Field mInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            mInterpolatorField.setAccessible(true);
            this.scroller = new FixedSpeedScroller(this.getContext(), (Interpolator) mInterpolatorField.get(null));
            mField.set(this.viewPager, this.scroller);
            this.scroller.setScrollDurationFactor(this.config.getScrollDurationFactor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves one page per auto-play tick: direction 0 steps back and any other value steps forward,
     * using the adapter's full count rather than the real page count.
     */
    public void slideToNext() {
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        int currentItem = viewPager.getCurrentItem();
        if (adapter == null) {
            return;
        }
        int totalCount = adapter.getCount();
        if (totalCount <= 1) {
            return;
        }

        if (this.config.getDirection() == 0) {
            currentItem--;
        } else {
            currentItem++;
        }
        // At either end the pager jumps without animation, and only in loop mode; for 5 positions,
        // forward from 4 gives 5, which wraps to 0, while without looping the pager stays put.
        if (currentItem < 0) {
            if (this.config.isLoop()) {
                viewPager.setCurrentItem(totalCount - 1);
            }
        } else if (currentItem == totalCount) {
            if (this.config.isLoop()) {
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(currentItem, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (this.pagerIndicator != null) {
            pagerIndicator.onPageSelected(toRealIndex(position));
        }
        if (null != this.config.getPageChangeListener()) {
            this.config.getPageChangeListener().onPageSelected(toRealIndex(position));
        }
    }

    /**
     * The adapter maps looping pager positions back to indexes within the real page list.
     */
    private int toRealIndex(int position) {
        return infinitePagerAdapter.getRealPosition(position);
    }

    @Override
    public void release() {
        ViewPagerController viewPagerController = this.pagerIndicator;
        if (viewPagerController != null) {
            viewPagerController.release();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pagerIndicator != null) {
            pagerIndicator.onPageScrolled(toRealIndex(position), positionOffset, positionOffsetPixels);
        }
        if (null != this.config.getPageChangeListener()) {
            this.config.getPageChangeListener().onPageScrolled(toRealIndex(position), positionOffset, positionOffsetPixels);
        }
    }

    private int getRealCount() {
        return infinitePagerAdapter.getRealCount();
    }

    private void scheduleAutoPlay() {
        scheduleAutoPlayDelayed(this.config.getInterval());
    }

    /**
     * Removing pending 1000 messages before posting keeps at most one tick queued, whichever path
     * schedules it.
     */
    private void scheduleAutoPlayDelayed(long duration) {
        this.handler.removeMessages(1000);
        this.handler.sendEmptyMessageDelayed(1000, duration);
    }

    /**
     * start auto
     */
    public void startAutoPlay() {
        startAutoPlayDelayed(this.config.getInterval());
    }

    public void startAutoPlayDelayed(long duration) {
        if (this.config == null) {
            throw new RuntimeException("You should init a configuration first");
        }

        // Auto-play needs more than one page and loop mode; while already playing, a new duration
        // is ignored until stopAutoPlay runs.
        if (getRealCount() <= 1 || autoPlaying || !this.config.isLoop()) {
            return;
        }

        this.autoPlaying = true;
        scheduleAutoPlayDelayed(duration);
    }

    /**
     * stop autoplay
     */
    public void stopAutoPlay() {
        // Clearing the flag and removing the queued tick ends the chain, because each tick
        // schedules the next only when it runs.
        autoPlaying = false;
        handler.removeMessages(1000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != this.pagerIndicator) {
            pagerIndicator.onPageScrollStateChanged(state);
        }
        if (null != this.config.getPageChangeListener()) {
            this.config.getPageChangeListener().onPageScrollStateChanged(state);
        }
    }

    public void setCurrentItem(int index) {
        // Only indexes above the last real page are rejected here.
        if (index > getRealCount() - 1) {
            throw new IndexOutOfBoundsException("index is " + index + "current list size is " + getRealCount());
        }
        moveToPosition(index);
    }

    public ViewPagerController getPagerIndicator() {
        return pagerIndicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before init there is no configuration, so touches pass straight through without any
        // pause logic.
        if (config == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = MotionEventCompat.getActionMasked(ev);

        // With stop-while-touch on, a down while playing pauses auto-play and an up after such a
        // pause resumes it.
        if (this.config.isStopWhileTouch()) {
            if (action == MotionEvent.ACTION_DOWN && autoPlaying) {
                resumeAfterTouch = true;
                stopAutoPlay();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && resumeAfterTouch) {
                resumeAfterTouch = false;
                startAutoPlay();
            }
        }
        // The event is always passed on, so the pager still receives swipes while auto-play is
        // paused.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Called by the handler after each slide to queue the next tick with the configured interval.
     */
    static void runAutoPlayTick(BannerWithIndicator banner) {
        banner.scheduleAutoPlay();
    }

    /**
     * Keeps auto-play running as a loop: message 1000 slides the banner, then queues the next
     * 1000. The loop ends when stopAutoPlay removes the queued message, or when the banner has
     * been collected and the weak reference returns null.
     */
    public static class AutoPlayHandler extends Handler {
        public WeakReference<BannerWithIndicator> indicatorRef;

        public AutoPlayHandler(BannerWithIndicator banner) {
            indicatorRef = new WeakReference<BannerWithIndicator>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BannerWithIndicator banner = indicatorRef.get();
            if (banner != null) {
                // Only message 1000 drives the slide; any other message is passed to the
                // superclass and otherwise ignored.
                if (msg.what == 1000) {
                    banner.slideToNext();
                    BannerWithIndicator.runAutoPlayTick(banner);
                }
            }
        }
    }
}
