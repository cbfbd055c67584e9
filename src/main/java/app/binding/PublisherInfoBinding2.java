/*
 * Declares the view references and view model slot for a publisher-info screen binding. These
 * cover an app bar with a collapsing toolbar, cover and avatar images, a tabbed ViewPager2,
 * header, footer and empty layouts, and a loading include. The constructor only stores the views
 * handed to it by a subclass and passes the component, root and local field count on to
 * ViewDataBinding. Subclasses implement setViewModel, while getViewModel reads the protected field
 * they fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class PublisherInfoBinding2 extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ImageView avatarImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout contentContainer;
    public final ImageView coverImage;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final PublisherInfoBinding6 loadingView;
    public final RelativeLayout emptyLayout;
    public final TabLayoutWithBadge tabLayout;
    public final LinearLayout tabContainer;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    protected PublisherInfoViewModel viewModel;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed local
     * fields by it.
     */
    protected PublisherInfoBinding2(Object component, View root, int localFieldCount, AppBarLayout appBar
            , ImageView coverImage, ImageView avatarImage
            , CollapsingToolbarLayout collapsingToolbar
            , FrameLayout contentContainer, ViewPager2 viewPager
            , RelativeLayout headerLayout, RelativeLayout footerLayout
            , LinearLayout tabContainer, PublisherInfoBinding6 loadingView, TabLayoutWithBadge tabLayout
            , RelativeLayout emptyLayout, TextView titleText, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.collapsingToolbar = collapsingToolbar;
        this.contentContainer = contentContainer;
        this.viewPager = viewPager;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.tabContainer = tabContainer;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable PublisherInfoViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public PublisherInfoViewModel getViewModel() {
        return viewModel;
    }
}
