/*
 * Abstract binding that holds the views of one list layout as public final fields: a header image
 * and frame, a list, a footer frame, a title, a barrier and an included retry item. Callers use
 * these fields instead of looking views up, and a concrete subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BarrierListBinding extends ViewDataBinding {
  public final Barrier barrier;

  @NonNull
  public final AbstractSettingItemBinding retryItem;

  public final ImageView headerImage;

  public final FrameLayout headerFrame;

  public final RecyclerView listView;

  public final FrameLayout footerFrame;

  public final TextView titleText;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores each view. The fields are final, so none of them changes after
   * construction.
   */
  protected BarrierListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, FrameLayout headerFrame, RecyclerView listView,
      FrameLayout footerFrame, @Nullable AbstractSettingItemBinding retryItem, Barrier barrier,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.headerFrame = headerFrame;
    this.listView = listView;
    this.footerFrame = footerFrame;
    this.retryItem = retryItem;
    this.barrier = barrier;
    this.titleText = titleText;
  }
}
