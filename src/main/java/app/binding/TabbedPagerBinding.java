/*
 * Base binding for a tabbed screen: a coordinator with an app bar, toolbar, header containers and
 * a TabLayoutWithBadge, a ScrollHorizonViewPager, a bottom bar and several text and image views.
 * It stores fourteen views as final public fields for callers to reach directly, declares no
 * variables, and leaves binding logic to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView actionText;
    public final LinearLayout bottomBar;
    public final ImageView backButton;
    public final TextView countText;
    public final LinearLayout headerContainer;
    public final ImageView searchButton;
    public final TextView subtitleText;
    public final TabLayoutWithBadge tabLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final CoordinatorLayout coordinator;
    public final LinearLayout header;
    public final ScrollHorizonViewPager viewPager;
    
    /**
     * Fourteen views arrive in a set order unlike the field order; header, headerContainer and
     * bottomBar are all LinearLayouts and four TextViews sit side by side, so a subclass that
     * swaps them still compiles but wires the wrong view.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, LinearLayout header, LinearLayout headerContainer, CoordinatorLayout coordinator, ImageView backButton, ImageView searchButton, Toolbar toolbar, TabLayoutWithBadge tabLayout, LinearLayout bottomBar, TextView titleText, TextView subtitleText, TextView countText, TextView actionText, ScrollHorizonViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.headerContainer = headerContainer;
        this.coordinator = coordinator;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
        this.viewPager = viewPager;
    }
}
