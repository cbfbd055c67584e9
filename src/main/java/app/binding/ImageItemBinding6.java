/*
 * Binds an item layout whose inner content area, when tapped, asks the bound zoom view model to
 * reload. The constructor maps three slots, passes the image view in slot 2 to the superclass,
 * creates one click listener and schedules a first pass. executeBindings attaches the listener
 * only after a full invalidation. clickItem reads the view model when tapped, so replacing the
 * model changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.reader.chapter.ZoomViewModel;
import com.dorvoza.readawrite.R;

public class ImageItemBinding6 extends ImageBinding8 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image with this id fills slot 2; slot 0 is the root LinearLayout and slot 1 is the
        // content layout that receives the click listener.
        sViewsWithIds.put(R.id.pic, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout content;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback24;

    public ImageItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indexes 0 to 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.content = (ConstraintLayout) bindings[1];
        // Tags are cleared once the views are held in fields, for both the root and the content
        // layout.
        this.content.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit 0x2, replacing the all-bits initial value during
                // construction; the view model bit 0x1 is not needed for the listener.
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
            // 85 matches the id setViewModel reports through notifyPropertyChanged; other ids
            // return false.
            if (85 == variableId) {
                setViewModel((ZoomViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the next pass, though executeBindings
            // tests only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after construction the flags are 0x2, so the listener is attached; a later
            // setViewModel alone gives 0x1 and leaves the listener as it was.
            this.content.setOnClickListener(mCallback24);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public final void clickItem(int viewId, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ZoomViewModel viewModel = mViewModel;



        // A null view model makes the tap do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.reload();
        }
    }
}
