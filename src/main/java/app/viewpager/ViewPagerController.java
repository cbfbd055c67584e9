/*
 * Page-change listener that can also be given a ViewPager, set its current page, and be released.
 */
package app.viewpager;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerController extends ViewPager.OnPageChangeListener {
    void release();

    void setCurrentItem(int i);

    void setViewPager(ViewPager viewPager);
}
