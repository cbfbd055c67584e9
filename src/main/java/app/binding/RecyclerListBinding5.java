/*
 * Holds a title TextView, an ImageView and a RecyclerView, together with two variables: a
 * DonatorReaderArticle in mFilter and a ListAdapterHolder in mReaderMode. Neither variable has a
 * setter or getter here, so assigning them is left to subclasses or same-package code.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.donate.DonatorReaderArticle;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

public abstract class RecyclerListBinding5 extends ViewDataBinding {
  protected DonatorReaderArticle mFilter;
  protected ListAdapterHolder mReaderMode;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBinding5(Object _bindingComponent,
                                 View _root, int _localFieldCount
      , TextView titleView, ImageView iconView, RecyclerView recyclerView) {
    // The views are stored as passed, in argument order.
    super(_bindingComponent, _root, _localFieldCount);
      this.titleView = titleView;
      this.iconView = iconView;
      this.recyclerView = recyclerView;
  }
}
