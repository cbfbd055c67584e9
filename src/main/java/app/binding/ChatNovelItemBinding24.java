/*
 * Declares the abstract binding for a layout whose root is one RelativeLayout and which has two
 * bindable variables, item and data. Concrete subclasses implement the two setters. The getters
 * return the stored fields as they are, including null.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.message.Character;
import app.chatnovel.social2.CloseListener;

public abstract class ChatNovelItemBinding24 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected CloseListener mItem;

  @Bindable
  protected Character mData;

  /**
   * The local field count is passed straight to ViewDataBinding, and rootLayout is stored as the
   * public root view reference.
   */
  protected ChatNovelItemBinding24(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable CloseListener item);

  public abstract void setData(@Nullable Character data);

    public CloseListener getItem() {
        return mItem;
    }

    public Character getData() {
        return mData;
    }
}
