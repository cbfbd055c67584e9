/*
 * Abstract base binding that holds a FrameLayout and an ImageView given by its subclass. It also
 * has a TagActionListener presenter field that only subclasses and classes in this package can set
 * or read.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImageBinding6 extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final ImageView imageView;

  protected TagActionListener mPresenter;

  protected FrameImageBinding6(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imageView = imageView;
  }
}
