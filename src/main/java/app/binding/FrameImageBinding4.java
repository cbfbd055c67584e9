/*
 * Abstract binding base holding a FrameLayout container, an ImageView and a TagActionListener
 * presenter field. It declares no setter or getter for the presenter, so only subclasses can reach
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImageBinding4 extends ViewDataBinding {
  // variables
  protected TagActionListener presenter;

  // views
  public final FrameLayout containerLayout;

  public final ImageView imageView;

  protected FrameImageBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout containerLayout
      , ImageView imageView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }
}
