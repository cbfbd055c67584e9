/*
 * Holds four views of a checkable row (an icon ImageView, a RelativeLayout, a CheckBox and a
 * footer LinearLayout) together with a WordEditViewModel variable. setCheck is left to subclasses.
 * getCheck returns whatever mCheck holds, so it stays null until a subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.wordedit.WordEditViewModel;

public abstract class CheckRowBinding extends ViewDataBinding {
  protected WordEditViewModel mCheck;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout rowLayout;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final LinearLayout footerLayout;

  protected CheckRowBinding(Object _bindingComponent,
                            View _root, int _localFieldCount
      , ImageView iconView, RelativeLayout rowLayout, CheckBox checkBox,
      LinearLayout footerLayout) {
    // The views are stored exactly as passed, so the caller decides by argument position which
    // view lands in which field.
    super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
      this.rowLayout = rowLayout;
      this.checkBox = checkBox;
      this.footerLayout = footerLayout;
  }
  public abstract void setCheck(@Nullable WordEditViewModel Check);

    public WordEditViewModel getCheck() {
        return mCheck;
    }
}
