/*
 * Binds a row layout whose root LinearLayout holds two FrameLayouts, each containing an included
 * ReaderRowBinding2, and drives the two rows as one unit. The public constructor maps the view
 * tree into five slots; the private one wires those slots into the superclass and its own frame
 * fields, then forces a first bind. A change reported by either row sets a bit in mDirtyFlags.
 * executeBindings clears the bits and runs both rows' bindings, while hasPendingBindings,
 * invalidateAll and setLifecycleOwner also pass through to both rows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class FollowArticleListBinding extends ButtonPairBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout leftFrame;
    @NonNull
    private final FrameLayout rightFrame;

    /**
     * Bit 0x1 tracks the left row, 0x2 the right row and 0x4 a full invalidate; the starting value
     * -1 marks everything dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FollowArticleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 and 2 are the frames, and 3 and 4 are the
        // included rows placed there by sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FollowArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ReaderRowBinding2) bindings[3]
            , (ReaderRowBinding2) bindings[4]
            , (LinearLayout) bindings[0]
            );
        // Registering each included row as a contained binding links it to this parent, so a
        // rebind request from a row goes through this binding.
        setContainedBinding(this.leftButton);
        setContainedBinding(this.rightButton);
        this.buttonBar.setTag(null);
        this.leftFrame = (FrameLayout) bindings[1];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[2];
        this.rightFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftButton.setLifecycleOwner(lifecycleOwner);
        rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftButton((ReaderRowBinding2) object, fieldId);
            case 1 :
                return onChangeRightButton((ReaderRowBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftButton(ReaderRowBinding2 LeftButton, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other property id on the row returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightButton(ReaderRowBinding2 RightButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            ViewDataBinding.executeBindingsOn(leftButton);
            ViewDataBinding.executeBindingsOn(rightButton);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included row counts as pending here, so a caller waiting on this
        // binding also waits for both rows.
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    static {
        // Five-slot include table: the include inside slot 1 lands in slot 3 and the one inside
        // slot 2 lands in slot 4, and both inflate the same row layout. No extra views are looked
        // up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5) ;
        sIncludes.setIncludes(1, new String[]{"recyclerview_item_myfollow_article"}, new int[]{3}, new int[]{R.layout.recyclerview_item_myfollow_article});
        sIncludes.setIncludes(2, new String[]{"recyclerview_item_myfollow_article"}, new int[]{4}, new int[]{R.layout.recyclerview_item_myfollow_article});
        sViewsWithIds = null;
    }
}
