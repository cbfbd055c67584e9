/*
 * Declares the base binding for a screen with a collapsing app bar over a banner and cover image,
 * a toolbar with logo, share and title views, and a swipe-refreshable list with an empty-state
 * container. It holds two view-model fields for a subclass to fill, and final view references that
 * the subclass passes to the constructor. Nothing here observes fields or rebinds views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.FeedViewModel;

import app.storefront.ReaderSettingsObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.banner.BannerView;

public abstract class CollapsingBannerBinding extends ViewDataBinding {

    /**
     * Both fields are protected and have no accessors here, so only subclasses or code in
     * app.binding read or write them. Both start null.
     */
    protected FeedViewModel feedViewModel;
    protected ReaderSettingsObserver collapsingViewModel;


    public final AppBarLayout appBar;

    public final BannerView bannerView;

    public final NestedScrollView scrollContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ShapeableImageView coverImage;

    public final ImageView logoImage;

    public final ImageView shareImage;

    public final TextView titleText;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView contentList;

    public final RelativeLayout emptyContainer;

    public final Toolbar toolbar;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * register. The views are stored as given, so the order of the subclass's arguments alone
   * decides which field names which view.
   */
  protected CollapsingBannerBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, BannerView bannerView, NestedScrollView scrollContainer,
      CollapsingToolbarLayout collapsingToolbar, ShapeableImageView coverImage, ImageView logoImage,
      ImageView shareImage, TextView titleText, SwipeRefreshLayout refreshLayout,
      RecyclerView contentList, RelativeLayout emptyContainer, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.scrollContainer = scrollContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.shareImage = shareImage;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.contentList = contentList;
    this.emptyContainer = emptyContainer;
    this.toolbar = toolbar;
    }
}
