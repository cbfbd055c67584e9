/*
 * Concrete binding for a header row that has views but no variables or observables, so it only
 * wires up views and has nothing to update. The constructor finds four views, hands the image and
 * two text views to ImageTextBinding6 and keeps the root layout itself. Every later pass through
 * executeBindings just clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class HeaderRowBinding2 extends ImageTextBinding6  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 3 are filled by view id and slot 0 is the root, giving mapBindings its count of
    // 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text_view, 1);
    sViewsWithIds.put(R.id.label_text_view, 2);
    sViewsWithIds.put(R.id.icon_image_view, 3);
  }
  public HeaderRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HeaderRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are declared, which is why onFieldChange returns false for any id.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id without storing the value.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
