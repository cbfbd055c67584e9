/*
 * Abstract holder for a tabbed screen. It holds a toolbar with a title and an icon, a tab strip
 * with badges, a horizontal pager and a fragment container. It also has one LifecycleAware
 * variable, set through an abstract setter and read back through getTabModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LifecycleAware;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public abstract class TabPagerBinding8 extends ViewDataBinding  {
    public final FrameLayout contentFrame;
    public final FrameLayout fragmentContainer;
    public final ImageView iconImage;
    public final ScrollHorizonViewPager pager;
    public final LinearLayout tabsContainer;
    public final TabLayoutWithBadge tabLayout;
    public final Toolbar toolbar;
    public final TextView titleText;


    protected LifecycleAware tabModel;

    /**
     * The eight views arrive in an order that differs from the field order and are only stored.
     * localFieldCount sizes the base class's observable slots.
     */
    protected TabPagerBinding8(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, LinearLayout tabsContainer, TabLayoutWithBadge tabLayout, ScrollHorizonViewPager pager, FrameLayout fragmentContainer, Toolbar toolbar, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.tabsContainer = tabsContainer;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * getTabModel returns tabModel, so it reflects this call only when an implementation assigns
     * that field.
     */
    public abstract void setTabModel(LifecycleAware model);

    public LifecycleAware getTabModel() {
        return tabModel;
    }
}
