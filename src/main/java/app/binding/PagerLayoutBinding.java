/*
 * Holds the views of a paged screen, including a progress bar, two frames, an included action bar
 * binding and a ViewPager2, with three bindable state objects. Subclasses implement the three
 * setters. The getters return the protected fields as they stand, which are null until something
 * writes them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.model3.DetailPresenter;
import app.myfollow.EditMyFollowView;
import app.model3.TapToRetryItem;

public abstract class PagerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * The action bar is a nested binding for an included layout, not a plain view, so its own
     * views are reached through it.
     */
    @NonNull
    public final TabLayoutBinding2 actionBar;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    protected DetailPresenter pagerState;
    @Bindable
    protected TapToRetryItem listState;
    @Bindable
    protected EditMyFollowView headerState;

    /**
     * The views arrive already found by the subclass, and the local field count goes straight to
     * ViewDataBinding.
     */
    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, ProgressBar progressBar, FrameLayout contentFrame,
            TabLayoutBinding2 actionBar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.contentFrame = contentFrame;
        this.actionBar = actionBar;
        this.viewPager = viewPager;
    }

    public abstract void setPagerState(@Nullable DetailPresenter pagerState);

    public abstract void setListState(@Nullable TapToRetryItem listState);

    public abstract void setHeaderState(@Nullable EditMyFollowView headerState);

    public DetailPresenter getPagerState() {
        return pagerState;
    }

    public TapToRetryItem getListState() {
        return listState;
    }

    public EditMyFollowView getHeaderState() {
        return headerState;
    }
}
