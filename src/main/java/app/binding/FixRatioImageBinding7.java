/*
 * Holds a FixRatioImageView assigned once at construction, plus two protected fields, a
 * ClickListener and an ImageHandler, that subclasses can set; the component, root and
 * observed-field count pass straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.image.ClickListener;
import app.image.ImageHandler;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class FixRatioImageBinding7 extends ViewDataBinding {
  @NonNull public final FixRatioImageView fixRatioImage;
  protected ClickListener imageViewModel;
  protected ImageHandler imageHandler;

  protected FixRatioImageBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      FixRatioImageView fixRatioImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixRatioImage = fixRatioImage;
  }
}
