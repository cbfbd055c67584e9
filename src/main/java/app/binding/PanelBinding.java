/*
 * Abstract binding base for a panel with a relative container, a title text, an overlay frame and
 * three sub-bindings typed as other binding classes of this package, together with an
 * EventPresenter variable. Subclasses supply everything through the constructor and implement
 * setPresenter, while getPresenter returns the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.comment.event.EventPresenter;

public abstract class PanelBinding extends ViewDataBinding {
  // variables
  protected EventPresenter presenter;

  // views
  public final TextInputBindingBase headerView;

  public final BaseTextInputBinding bodyView;

  public final RelativeLayout containerLayout;

  public final TextView titleText;

  public final AvatarImageBinding toolbar;

  public final FrameLayout overlayLayout;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextInputBindingBase headerView
      , BaseTextInputBinding bodyView
      , RelativeLayout containerLayout
      , TextView titleText
      , AvatarImageBinding toolbar
      , FrameLayout overlayLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.bodyView = bodyView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.overlayLayout = overlayLayout;
  }

  public abstract void setPresenter(EventPresenter presenter);

    public EventPresenter getPresenter() {
        return presenter;
    }
}
