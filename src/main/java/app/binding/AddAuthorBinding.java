/*
 * Wraps an included author form layout, held as header, inside a root RelativeLayout and passes
 * the AuthorEditViewModel given to setData down to it. setData sets bit 0x2 and requests a rebind;
 * executeBindings then hands the model to the header and runs the header's pending bindings in the
 * same pass. Invalidation, pending-binding checks and the lifecycle owner are all forwarded to the
 * header, so the two bindings behave as one unit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import myauthor.AuthorEditViewModel;

public class AddAuthorBinding extends ContentBinding10 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0 of the root includes one layout, which is placed at binding index 1.
        sIncludes.setIncludes(0, new String[]{"fragment_add_author"}, new int[]{1}, new int[]{2131558682});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Dirty bits: 0x1 header changed, 0x2 data set, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AddAuthorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the included form binding, which the superclass keeps as header.
        super(bindingComponent, root, 1, (FormBindingBase) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the header's container, so the header's rebinds are driven from here.
        setContainedBinding(this.header);
        setRootTag(root);

        invalidateAll();
    }

    private boolean onAuthorChanged(FormBindingBase Author, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAuthorChanged((FormBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setData((AuthorEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AuthorEditViewModel data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AuthorEditViewModel data = this.data;
        // 0x6 means the data was set or everything was invalidated; a header change on its own
        // (0x1) does not reassign the model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setViewModel(data);
        }
        // This runs on every pass, so the header's own pending changes are flushed even when this
        // binding has nothing to update.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so callers wait for both bindings.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        super.requestRebind();
    }
}
