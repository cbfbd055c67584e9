/*
 * Binds a list item layout whose RecyclerView and ImageView go to the superclass, accepting a
 * WinkProfileViewModel under variable id 135. No fields are observed, so onFieldChange always
 * returns false, and executeBindings only clears the dirty bits without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.winkprofile.WinkProfileViewModel;
import com.dorvoza.readawrite.R;

public class ImageListItemBinding2 extends RecyclerBinding7 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_images, 1);
    sViewsWithIds.put(R.id.image_official, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ImageListItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields; slots 2 and 1 from sViewsWithIds are the image and the list.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and requests the one rebind, which clears it.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (135 == variableId) {
        setListData((WinkProfileViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  /**
   * Stores the model without setting a dirty bit or requesting a rebind; no view in this binding
   * reads it.
   */
  @Override
  public void setListData(@Nullable WinkProfileViewModel ListData) {
    this.mListData = ListData;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
