/*
 * Holds the views of a main screen layout as public final fields assigned once in the constructor.
 * These are the frame and linear containers, a badge tab layout, a horizontal view pager, a
 * toolbar, a title and an icon. It declares no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;
    public final ImageView iconView;
    public final ScrollHorizonViewPager viewPager;
    public final Toolbar toolbar;
    public final TabLayoutWithBadge tabLayout;
    public final TextView titleView;

    /**
     * Views are matched by position, so a subclass must pass them in this parameter order: frame,
     * linear, tab layout, view pager, toolbar, title, icon.
     */
    protected MainActivityBinding(Object object, View view, int fieldId, FrameLayout frameLayout, LinearLayout linearLayout, TabLayoutWithBadge tabLayout,
                                  ScrollHorizonViewPager viewPager, Toolbar toolbar, TextView titleView, ImageView iconView) {
        super(object, view, fieldId);
        this.frameContainer = frameLayout;
        this.linearContainer = linearLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
