/*
 * Holds a LinearLayout container and a label TextView along with a LoginDialogViewModel in
 * mSettings. setSettings is abstract. getSettings returns mSettings, which is null until a
 * subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginDialogViewModel;

public abstract class SimpleRowBinding5 extends ViewDataBinding {
  protected LoginDialogViewModel mSettings;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TextView labelView;

  protected SimpleRowBinding5(Object _bindingComponent,
                              View _root, int _localFieldCount
      , LinearLayout containerLayout, TextView labelView) {
    // Both views are stored as passed, in argument order.
    super(_bindingComponent, _root, _localFieldCount);
      this.containerLayout = containerLayout;
      this.labelView = labelView;
  }
  public abstract void setSettings(@Nullable LoginDialogViewModel Settings);

    public LoginDialogViewModel getSettings() {
        return mSettings;
    }
}
