/*
 * Abstract data binding base exposing eight views of a layout (four FrameLayouts, two
 * RelativeLayouts, two ImageViews) as public final fields, and keeping a BaseChatNovelItem and an
 * ItemActionListener in protected fields that subclasses can reach. The constructor forwards
 * component, root and state to ViewDataBinding, then stores each view as received, so callers must
 * pass the views in the parameter order shown.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

public abstract class RelativeGridBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final RelativeLayout leftLayout;

  public final FrameLayout centerFrame;

  public final RelativeLayout rightLayout;

  public final ImageView leftIcon;

  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public final ImageView rightIcon;

  protected BaseChatNovelItem itemModel;

  protected ItemActionListener stateModel;

  protected RelativeGridBinding(Object component, View root, int state, FrameLayout frame,
      RelativeLayout left, FrameLayout center, RelativeLayout right, ImageView leftIconView,
      FrameLayout top, FrameLayout bottom, ImageView rightIconView) {
    super(component, root, state);
    this.rootFrame = frame;
    this.leftLayout = left;
    this.centerFrame = center;
    this.rightLayout = right;
    this.leftIcon = leftIconView;
    this.topFrame = top;
    this.bottomFrame = bottom;
    this.rightIcon = rightIconView;
  }
}
