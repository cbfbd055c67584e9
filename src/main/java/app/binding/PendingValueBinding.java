/*
 * Abstract binding with no views of its own that carries two binding variables, an arbitrary value
 * and an ItemGroup. Subclasses implement the setters and must store into the protected fields,
 * which the getters return unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model3.ItemGroup;

public abstract class PendingValueBinding extends ViewDataBinding {
  protected Object value;

  protected ItemGroup pendingData;

  protected PendingValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setValue(Object value);

  @Nullable
  public abstract void setPendingData(ItemGroup itemGroup);

    public Object getValue() {
        return value;
    }

    public ItemGroup getPendingData() {
        return pendingData;
    }
}
