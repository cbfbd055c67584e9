/*
 * Binds a layout whose root is a RecyclerView to two variables: an arbitrary data object and an
 * ItemGroup whose items list is displayed. Each setter marks its own dirty bit and requests a
 * rebind. executeBindings then passes the current list and data together to
 * ViewBindingAdapters.setItems, so the adapter always receives both values, whichever one changed.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerBinding extends ComponentBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView recyclerView;
  // dirty flag
  private long dirtyFlags = -1L;

  public RecyclerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // With no id table and one slot, the RecyclerView is the root view itself, found at index 0.
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 69 accepts any object. Id 135 must be an ItemGroup or the cast throws ClassCastException.
    // Other ids return false.
    if (69 == variableId) {
      setData(variable);
    } else if (135 == variableId) {
      setItems((app.model3.ItemGroup) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable Object data) {
    this.mData = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  public void setItems(@Nullable app.model3.ItemGroup items) {
    // The ItemGroup is kept in the mListener field, which executeBindings reads back as items.
    this.mListener = items;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Object data = this.mData;
    app.model3.ItemGroup items = this.mListener;

    java.util.List itemsGetItems = null;

    // Mask 0x7 covers both variable bits and the full-invalidation bit 0x4. For example, setData
    // alone (0x1) still resends the unchanged list, and a null ItemGroup sends a null list.
    if ((dirtyFlags & 0x7L) != 0) {
      if (items != null) {
        // read items.items
        itemsGetItems = items.getItems();
      }
      app.binding.adapters.ViewBindingAdapters.setItems(this.recyclerView, itemsGetItems, data);
    }
  }
}
