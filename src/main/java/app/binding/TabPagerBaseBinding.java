/*
 * Base binding for a tabbed pager screen with a header and footer, a TabLayout and a ViewPager2,
 * plus title, subtitle, empty-text and icon views, tied to a ChatImageViewModel. The constructor
 * only stores the views. Subclasses implement setTabViewModel to store the model and schedule
 * binding, and getTabViewModel returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.chatimage.picker.ChatImageViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {

    public final RelativeLayout footerView;
    public final RelativeLayout headerView;
    public final ImageView iconView;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final TextView emptyText;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ViewPager2 viewPager;
    protected ChatImageViewModel mTabViewModel;

    /**
     * Views must be passed in this parameter order, which differs from the field order; two
     * TextViews or two RelativeLayouts swapped would still compile.
     */
    protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView iconView, TextView subtitleView, LinearLayout tabContainer, RelativeLayout headerView, RelativeLayout footerView, TabLayout tabLayout, TextView emptyText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.tabContainer = tabContainer;
        this.headerView = headerView;
        this.footerView = footerView;
        this.tabLayout = tabLayout;
        this.emptyText = emptyText;
        this.viewPager = viewPager;
    }

    public abstract void setTabViewModel(ChatImageViewModel TabViewModel);

    public ChatImageViewModel getTabViewModel() {
        // Null until a subclass has stored a model.
        return mTabViewModel;
    }
}
