/*
 * Base binding holding two FrameLayouts with an ImageView for each, plus a TagActionListener
 * field. This class declares no setter or getter for that field, so only subclass code assigns or
 * reads it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameGridBinding2 extends ViewDataBinding {

  protected FrameGridBinding2(Object bindingComponent, View root, int localFieldCount
    , FrameLayout leftFrame
      , FrameLayout rightFrame
      , ImageView leftIcon
      , ImageView rightIcon
      ) {
        super(bindingComponent, root, localFieldCount);
  this.leftFrame = leftFrame;
  this.rightFrame = rightFrame;
  this.leftIcon = leftIcon;
  this.rightIcon = rightIcon;
  }

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

        protected TagActionListener mViewModel;

}
