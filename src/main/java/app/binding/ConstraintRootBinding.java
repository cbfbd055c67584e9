/*
 * Binds a layout whose only view is the ConstraintLayout root, which is handed to the superclass
 * as its root field. The binding has no variables and no observed fields. Its bind pass only
 * clears the dirty flags, so invalidateAll followed by a rebind leaves hasPendingBindings false
 * and changes nothing else.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding extends ContainerBinding5 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public ConstraintRootBinding(DataBindingComponent bindingComponent, View root_) {
    // The count of 1 sizes the mapped array for the root view alone.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports any variable id as set while storing nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private ConstraintRootBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 0
        , (ConstraintLayout) bindings[0]
        );
    this.root.setTag(null);
    setRootTag(root_);
    // rebind dirty targets
    invalidateAll();
  }

}
