/*
 * Declares the abstract binding for a category row: a title TextView, a LinearLayout and a divider
 * view, plus bindable slots for a CreateCategoryAdapterItem, a CategorySelectListener and a View,
 * which a concrete subclass fills and binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import category.CategorySelectListener;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem;

public abstract class CategoryItemBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected CreateCategoryAdapterItem mItem;

  @Bindable
  protected CategorySelectListener mViewModel;

  @Bindable
  protected View mSelectedView;

  /**
   * The views arrive already resolved from the inflated tree and are stored once in final fields.
   */
  protected CategoryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout categoryLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.categoryLayout = categoryLayout;
    this.divider = divider;
  }
}
