/*
 * Hosts two included layouts, fragment_select_new_category_lnw and fragment_select_new_category,
 * and passes one SelectNewCategoryViewModel to both: leftBlock gets it through setViewModel and
 * rightBlock through setItem. On full invalidation it also applies fixed visibility values to the
 * roots of the two blocks. Invalidation, pending checks, the lifecycle owner and binding passes
 * are all forwarded to the two child bindings.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.createnovel.selectcategory.SelectNewCategoryViewModel;
import com.dorvoza.readawrite.R;

public class SelectNewCategoryBinding extends PairPanelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes both layouts. Their bindings land in slots 1 and 2, which the
        // private constructor casts to RecyclerItemBinding and SwipeListBinding.
        INCLUDES.setIncludes(0, new String[]{"fragment_select_new_category_lnw", "fragment_select_new_category"},
                new int[]{1,2},
                new int[]{R.layout.fragment_select_new_category_lnw, R.layout.fragment_select_new_category});
        VIEWS_WITH_IDS = null;
    }
    /**
     * 0x1 and 0x2 mark changes reported for the two included bindings, 0x4 a new view model and
     * 0x8 full invalidation. The constructor's invalidateAll replaces the initial all-ones value
     * with 0x8.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout root;

    public SelectNewCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private boolean onChangeNewCategoryItem(SwipeListBinding newCategoryItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default: return false;
        }
    }

    private boolean onChangeCategoryList(RecyclerItemBinding categoryList, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is treated as a SwipeListBinding and slot 1 as a RecyclerItemBinding. Bits 0x1
        // and 0x2 set here appear in none of the masks in executeBindings, so such changes only
        // trigger the child passes at its end.
        switch (localFieldId) {
            case 0:
                return onChangeNewCategoryItem((SwipeListBinding) object, fieldId);
            case 1:
                return onChangeCategoryList((RecyclerItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children observe with the same lifecycle owner as this binding.
        this.rightBlock.setLifecycleOwner(lifecycleOwner);
        this.leftBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((SelectNewCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SelectNewCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectNewCategoryViewModel viewModel = this.mViewModel;
        // 0xc means a new model or full invalidation; both children then receive the current
        // model, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.leftBlock.setViewModel(viewModel);
            this.rightBlock.setItem(viewModel);
        }
        // Constant false values, applied only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.leftBlock.getRoot(), false);
            ViewBindingAdapters.setVisibleIfTrue(this.rightBlock.getRoot(), false);
        }
        // The children run their own pending bindings on every pass, whatever bits this binding
        // holds.
        ViewDataBinding.executeBindingsOn(this.rightBlock);
        ViewDataBinding.executeBindingsOn(this.leftBlock);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        if (rightBlock.hasPendingBindings()) {
            return true;
        }
        if (leftBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        // The children are invalidated too, so the first pass rebinds the whole tree.
        this.rightBlock.invalidateAll();
        this.leftBlock.invalidateAll();
        requestRebind();
    }

    private SelectNewCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots handled by onFieldChange; the children are
        // registered with setContainedBinding just below.
        super(bindingComponent, root, 2
            , (SwipeListBinding) bindings[2]
            , (RecyclerItemBinding) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.leftBlock);
        setContainedBinding(this.rightBlock);

        setRootTag(root);
        invalidateAll();
    }
}
