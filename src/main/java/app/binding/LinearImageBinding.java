/*
 * Abstract binding that exposes a LinearLayout and an ImageView and holds one bindable View in
 * mExtraView. No accessor is declared, so only subclasses and this package can reach that field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearImageBinding extends ViewDataBinding {

  @Bindable protected View mExtraView;
  public final LinearLayout linearContainer;
  public final ImageView imageView;

  protected LinearImageBinding(Object bindingComponent, View view, int localFieldCount,
      LinearLayout linearContainer, ImageView imageView) {
    super(bindingComponent, view, localFieldCount);
    this.linearContainer = linearContainer;
    this.imageView = imageView;
  }
}
