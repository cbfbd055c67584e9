/*
 * Abstract data-binding base for an item with a cover image, title, author, status and count
 * texts, plus a nested RecyclerView with an empty-state text. It keeps two @Bindable variables, a
 * DonateDetailViewModel and an AuthorInfo. A subclass implements their setters. The getters here
 * just return whatever those setters last stored, or null before any call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.author.AuthorInfo;
import app.state.DonateDetailViewModel;

public abstract class ChatNovelListBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @Bindable
  protected DonateDetailViewModel mViewModel;

  @Bindable
  protected AuthorInfo mAdapterViewModel;

  protected ChatNovelListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout contentLayout, TextView titleView, ImageView iconView,
      TextView authorView, TextView statusView, TextView countView, ConstraintLayout itemLayout,
      RecyclerView recyclerView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.authorView = authorView;
    this.statusView = statusView;
    this.countView = countView;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * Both setters accept null, so code reading getViewModel or getAdapterViewModel must handle an
   * absent model.
   */
  public abstract void setViewModel(@Nullable DonateDetailViewModel viewModel);

  public abstract void setAdapterViewModel(@Nullable AuthorInfo adapterViewModel);

    public DonateDetailViewModel getViewModel() {
        return mViewModel;
    }

    public AuthorInfo getAdapterViewModel() {
        return mAdapterViewModel;
    }
}
