/*
 * Binding for an empty state layout (title, description, image and button) that binds no data.
 * Nothing is observed, setVariable stores nothing, and executeBindings only clears the dirty flag.
 * Five views are mapped, the root plus four found by id, and those four are handed to the
 * superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class EmptyStateBinding2 extends ItemHeaderBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by these ids; slot 0 is the root, cast to ConstraintLayout in the
    // private constructor.
    sViewsWithIds.put(R.id.textEmptyTitle, 1);
    sViewsWithIds.put(R.id.buttonEmpty, 2);
    sViewsWithIds.put(R.id.emptyImage, 3);
    sViewsWithIds.put(R.id.textViewDescription, 4);
  }

  public EmptyStateBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        return true;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flag is the pass's only effect and makes
    // hasPendingBindings return false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private EmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, since nothing is observed; the mapped slots reach the superclass in
    // the order 3, 2, 4, 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
