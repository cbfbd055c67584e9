/*
 * Abstract base binding that exposes one FrameLayout, supplied by a subclass constructor, as a
 * public final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding6 extends ViewDataBinding {

  public final FrameLayout frameContainer;

  protected FrameBinding6(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
