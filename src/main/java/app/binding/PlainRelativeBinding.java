/*
 * Binds a layout whose only mapped view is its root RelativeLayout, so there are no variables,
 * observables or view updates, only the dirty-flag bookkeeping the binding base class expects.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlainRelativeBinding extends BasePlainRelativeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PlainRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PlainRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass is given 0 observable fields.
    super(bindingComponent, root, 0);
    mDirtyFlags = -1;
    this.rootLayout = (RelativeLayout)bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // invalidate all after binding
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
          // Any variable id is accepted and ignored.
          return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to update, so the pass only clears the pending bit.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Setting the bit makes hasPendingBindings report true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
