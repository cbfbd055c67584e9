/*
 * Holds the views of a store screen: an app bar with a toolbar and tabs, a scalable header with
 * background and logo images, left and right frames, a tab-aware view pager and the binding of an
 * included toolbar layout, all public final and set by the constructor. The NewStoreViewModel is
 * stored by a subclass's setStore and read back by getStore.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvoza.readawrite.ui.store.NewStoreViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.TabLayoutViewPager;

public abstract class StoreActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView backgroundImage;
    public final FrameLayout leftFrame;
    public final ImageView logoImage;
    public final RelativeLayout headerLayout;
    protected NewStoreViewModel store;
    public final ScalableFrameLayout scalableFrame;
    public final FrameLayout rightFrame;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TabLayoutViewPager viewPager;
    /**
     * An included layout's binding rather than a view, so that layout's own views are reached
     * through it.
     */
    public final AvatarImageBinding toolbarHolder;

    protected StoreActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout leftFrame, FrameLayout rightFrame, ImageView logoImage, ScalableFrameLayout scalableFrame, RelativeLayout headerLayout, ImageView backgroundImage, AvatarImageBinding toolbarHolder, TabLayoutViewPager viewPager, TabLayout tabLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.logoImage = logoImage;
        this.scalableFrame = scalableFrame;
        this.headerLayout = headerLayout;
        this.backgroundImage = backgroundImage;
        this.toolbarHolder = toolbarHolder;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must assign store, since getStore reads that field directly and returns null
     * until it is set.
     */
    public abstract void setStore(NewStoreViewModel store);

    public NewStoreViewModel getStore() {
        return store;
    }
}
