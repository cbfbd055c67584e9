/*
 * Binds a card layout whose root is a RelativeLayout and which has no variables and no observed
 * fields, so binding only tracks one dirty bit. The constructor maps views from the root, passes
 * three of them to ImageFrameBinding, then marks everything dirty; invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class ImageCardBinding2 extends ImageFrameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static 
    {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_image, 1);
        sViewsWithIds.put(R.id.label_text, 2);
        sViewsWithIds.put(R.id.play_button, 3);
    }
    
    
    public ImageCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the root plus the three views found by id; no layouts are included, hence
        // the null sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then links root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int targetScopeId) {
        switch (localFieldIndex) {
            default:
                return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
    
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
