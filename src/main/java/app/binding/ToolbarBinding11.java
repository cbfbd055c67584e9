/*
 * Declares the abstract binding for a screen with an AppBarLayout, a CollapsingToolbarLayout, a
 * Toolbar and a RecyclerView, plus a nested ShimmerListItemBinding used as the empty view. A
 * single bindable WinkProfileViewModel is set through the abstract setter and read back from the
 * protected field by getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.winkprofile.WinkProfileViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolbarBinding11 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a nested binding rather than a view, so its widgets are reached through that binding's
   * own fields.
   */
  @NonNull
  public final ShimmerListItemBinding emptyView;

  @Bindable
  protected WinkProfileViewModel mViewModel;

  protected ToolbarBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      RecyclerView recyclerView, Toolbar toolbar, ShimmerListItemBinding emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
  }

  /**
   * A null model is accepted; getViewModel returns mViewModel, which stays null until a subclass
   * assigns it.
   */
  public abstract void setViewModel(@Nullable WinkProfileViewModel viewModel);

    public WinkProfileViewModel getViewModel() {
        return mViewModel;
    }
}
