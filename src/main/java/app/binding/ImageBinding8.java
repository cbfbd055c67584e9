/*
 * Abstract base binding that exposes one ImageView. Subclasses implement setViewModel to store a
 * ZoomViewModel in mViewModel, and getViewModel returns that field as it stands.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ZoomViewModel;

public abstract class ImageBinding8 extends ViewDataBinding {

  public final ImageView imageView;

  protected ZoomViewModel mViewModel;

  protected ImageBinding8(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setViewModel(ZoomViewModel viewModel);

    public ZoomViewModel getViewModel() {
        return mViewModel;
    }
}
