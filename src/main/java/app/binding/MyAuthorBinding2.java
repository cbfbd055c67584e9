/*
 * Concrete binding whose RelativeLayout root wraps an included fragment_my_author layout, bound
 * through the inherited child binding mInclude; its one job is handing the MyAuthorViewModel from
 * setAuthor down to that child. Invalidation, lifecycle owner and pending-binding checks are
 * forwarded to the child too, and each executeBindings pass ends by running the child's pending
 * bindings, so the child is brought up to date in the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;

public class MyAuthorBinding2 extends AuthorBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Two slots: 0 is the root, and the include declared under view index 0 fills slot 1 with
        // its own binding for R.layout.fragment_my_author.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"fragment_my_author"}
            , new int[]{1}
            , new int[]{R.layout.fragment_my_author});
    }
    private final RelativeLayout container;

    public MyAuthorBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MyAuthorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is slot 0, which onFieldChange treats as the included child binding.
        super(bindingComponent, root, 1
            , (MyAuthorBinding) bindings[1]
            );
        this.container = ((RelativeLayout) bindings[0]);
        this.container.setTag(null);
        // Marks this binding as the child's container, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.mInclude);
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
        if (mInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and lies inside mask 0x6, so the next pass pushes the
            // current author model into the child even if setAuthor never ran, in which case null
            // is passed.
            dirtyFlags = 0x4L;
        }
        mInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAuthor((MyAuthorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAuthor(MyAuthorBinding Author, int fieldId) {
        // Sets 0x1, which lies outside mask 0x6, so such a change only causes a pass that
        // re-executes the child's bindings without re-sending the model.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setAuthor((MyAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuthor(MyAuthorViewModel Author) {
        this.mAuthorModel = Author;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyAuthorViewModel authorModel = this.mAuthorModel;
        if ((dirtyFlags & 0x6L) != 0) {
            this.mInclude.setViewModel(authorModel);
        }
        ViewDataBinding.executeBindingsOn(this.mInclude);
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
