/*
 * Abstract data-binding base for a section with two horizontally scrolling lists and a
 * header-banner sub-binding. It also has title and subtitle texts and separate frames for empty,
 * loading and banner content. The constructor only stores the views it receives. The presenter and
 * listPresenter variables are declared here without setters, so whatever fills them must live in a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;
import app.binding.adapters.HomeRecyclerViewHorizontalTagAndItemsViewModel;
import app.store.home.BaseHomeViewModel;

public abstract class ChatNovelListBinding3 extends ViewDataBinding {

  // variables
  protected BaseHomeViewModel presenter;
  /**
   * Like presenter, this is only declared here; nothing in this class reads or writes it.
   */
  protected HomeRecyclerViewHorizontalTagAndItemsViewModel listPresenter;

  public final Barrier barrier;
  public final FrameLayout emptyContainer;
  public final HorizontalRecyclerView topRecyclerView;
  public final HorizontalRecyclerView bottomRecyclerView;
  /**
   * This is a nested binding for an included layout, not a plain view, so its own views and
   * variables are reached through it.
   */
  public final AbstractSettingItemBinding headerBanner;
  public final FrameLayout loadingContainer;
  public final FrameLayout bannerContainer;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Despite its name, the third argument is the number of observable local fields handed to
   * ViewDataBinding. Every other argument is a view or nested binding that ends up in the final
   * field of the same role.
   */
  protected ChatNovelListBinding3(Object bindingComponent, View root,
                                  int chatNovelListBinding3, Barrier chatNovelBarrierList,
                                  FrameLayout chatNovelEmptyLayout, HorizontalRecyclerView _topRecyclerView,
                                  HorizontalRecyclerView _bottomRecyclerView,
                                  AbstractSettingItemBinding abstractSettingItemBindingHomeBanner,
                                  FrameLayout chatNovelLoadingLayout, FrameLayout chatNovelBannerLayout,
                                  TextView chatNovelTitleText, TextView chatNovelSubTitleText) {
    // The superclass must be constructed first, before any final field is assigned.
    super(bindingComponent, root, chatNovelListBinding3);
      this.barrier = chatNovelBarrierList;
      this.emptyContainer = chatNovelEmptyLayout;
    this.topRecyclerView = _topRecyclerView;
    this.bottomRecyclerView = _bottomRecyclerView;
    this.headerBanner = abstractSettingItemBindingHomeBanner;
    this.loadingContainer = chatNovelLoadingLayout;
    this.bannerContainer = chatNovelBannerLayout;
    this.titleText = chatNovelTitleText;
    this.subtitleText = chatNovelSubTitleText;

  }
}
