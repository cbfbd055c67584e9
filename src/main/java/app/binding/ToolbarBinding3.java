/*
 * Abstract base for a toolbar binding with a title, a back button and a menu icon. It holds a
 * ToolbarModel and a ToolbarState variable for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ToolbarModel;
import topchart.callback.ToolbarState;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageView menuIcon;

  public final TextView titleView;

  protected ToolbarModel viewState;

  protected ToolbarState presenter;

  protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageButton backButton, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backButton = backButton;
    this.menuIcon = menuIcon;
  }
}
