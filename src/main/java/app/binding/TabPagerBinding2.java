package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.newsfeed.ui.NewsFeedActions;

/**
 * Binds a tab screen made of a divider, a TabLayout and a ViewPager2, with one NewsFeedActions
 * variable. Subclasses supply the views and implement setTabItem, while getTabItem returns the
 * stored field.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {

    // views
    public final View tabDivider;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected NewsFeedActions tabItem;

    protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , View tabDivider
            , TabLayout tabLayout
            , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * This is abstract, so getTabItem returns null until an implementation assigns tabItem.
     */
    public abstract void setTabItem(NewsFeedActions tabItem);

    public NewsFeedActions getTabItem() {
        return tabItem;
    }
}
