/*
 * Declares the abstract binding for a single ShapeableImageView, with bindable slots for a
 * MessageItem and a DonateController. It exposes no setters or getters, so only subclasses and
 * classes in this package can reach those fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.details.MessageItem;
import app.donate5.DonateController;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding6 extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView shapeImage;

  @Bindable
  protected MessageItem mViewModel;

  @Bindable
  protected DonateController mAdapterViewModel;

  protected ShapeImageBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView shapeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeImage = shapeImage;
  }
}
