/*
 * Exposes the views of a tabbed screen (app bar, toolbar, image, content frame, coordinator and a
 * tab-backed view pager) and declares no bindable variables, so the class only holds view
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.ui.view.TabLayoutViewPager;

public abstract class TabLayoutBinding3 extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final ImageView imageView;
    public final Toolbar toolbar;
    public final TabLayoutViewPager viewPager;

    protected TabLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FrameLayout contentFrame
        , CoordinatorLayout coordinator
        , ImageView imageView
        , Toolbar toolbar
        , TabLayoutViewPager viewPager
        ) {
        // The views are stored as given; the local field count comes from the caller, since this
        // class declares no observed data of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
