/*
 * Binds a SelectSubCategoryViewModel to a sub-category picker layout. It fills the empty-state
 * text from a string resource formatted with the parent category id and wires the content frame so
 * that a tap reloads the view model. It also hosts an included retry layout binding. That binding
 * is linked as a contained binding and receives the lifecycle owner, invalidation, pending checks
 * and execution along with this one. Setting the view model only marks a dirty bit and requests a
 * rebind; executeBindings does the work later.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.CreateNovelSelectSubCategoryDialogFragment;
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SelectSubCategoryViewModel;

public class SelectSubCategoryBinding extends SelectSubcategoryBinding implements IndexedClickListener.ClickHandler {

    /**
     * The table covers eight slots. The FrameLayout in slot 2 includes tap_to_retry, whose binding
     * is placed in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(2, new String[] {"tap_to_retry"}, new int[] {3}, new int[] {R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id rather than by tag and are placed in slots 4 to 7. The
        // constructor casts them to Toolbar, Barrier, RecyclerView and ProgressBar in that order.
        sViewsWithIds.put(2131364124, 4);
        sViewsWithIds.put(2131364515, 5);
        sViewsWithIds.put(2131363862, 6);
        sViewsWithIds.put(2131363747, 7);
    }
    /**
     * The single listener attached to contentFrame. It calls clickItem with source id 1.
     */
    private final View.OnClickListener mCallback;

    // 0x1: retry layout, 0x2: subcategoryItem, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public SelectSubCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectSubCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: id 0 is the included retry binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1, ((ConstraintLayout)bindings[0]), ((ProgressBar)bindings[7]), ((RecyclerView)bindings[6]), ((Toolbar)bindings[4]), ((AbstractSettingItemBinding) bindings[3]), ((FrameLayout)bindings[2]), ((TextView)bindings[1]), ((Barrier)bindings[5]));
        this.rootLayout.setTag(null);
        // Links the included retry binding to this one, so its rebind requests go through this
        // binding.
        setContainedBinding(emptyState);
        this.contentFrame.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // invalidateAll comes after mCallback is created, so the first full pass finds the
        // listener ready to attach.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorRetry((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorRetry(AbstractSettingItemBinding ErrorRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted. Anything else returns false.
        if (135 == variableId) {
            setSubcategory((SelectSubCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubcategory(SelectSubCategoryViewModel Subcategory) {

        // The view model is stored without updateRegistration, so later changes inside it are not
        // observed; only calling this setter again refreshes the text.
        this.subcategoryItem = Subcategory;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInitialDataParentCategoryIdViewModelInitialDataParentCategoryId0 = 0;
        java.lang.String emptyTextTextJavaLangObjectNullEmptyTextGetResourcesGetStringEmptyTextGetResourcesGetStrin = null;
        SelectSubCategoryViewModel viewModel = subcategoryItem;
        CreateNovelSelectSubCategoryDialogFragment.InitialData viewModelInitialData = null;

        // Mask 0x6 is view model (2) or full (4). For example, setSubcategory leaves flags at 2,
        // so the text is recomputed but the listener block, which tests 0x4, is skipped. A null
        // view model or null initial data leaves the id at 0, and the string is still formatted
        // with it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelInitialData = viewModel.getInitialData();
            }

            if (viewModelInitialData != null) {
                viewModelInitialDataParentCategoryIdViewModelInitialDataParentCategoryId0 = viewModelInitialData.getParentCategoryId();
            }
            // The resource string is formatted with the parent category id as its argument, using
            // the text view's own resources.
            emptyTextTextJavaLangObjectNullEmptyTextGetResourcesGetStringEmptyTextGetResourcesGetStrin = this.emptyText.getResources().getString(2131953933, viewModelInitialDataParentCategoryIdViewModelInitialDataParentCategoryId0);
        }
        // The click listener is attached only on a full rebind, which the constructor's
        // invalidateAll guarantees once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentFrame.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            format.BindingAdapters.setText(this.emptyText, emptyTextTextJavaLangObjectNullEmptyTextGetResourcesGetStringEmptyTextGetResourcesGetStrin);
        }
        // This runs on every pass, so the included binding executes its own pending bindings with
        // this one.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either its own flags or the included binding has work
        // outstanding.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 satisfies both masks in executeBindings; the child is invalidated too so
                // it rebinds fully.
                mDirtyFlags = 4;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
public final void clickItem(int sourceId, View callbackArg_0) {
        // The view model is read when the tap happens, and a null one makes the tap do nothing.
        // sourceId is not examined because only one callback exists.
        SelectSubCategoryViewModel subcategoryItem = this.subcategoryItem;

        if ((subcategoryItem) != (null)) {

            subcategoryItem.reload();
        }
    }
}
