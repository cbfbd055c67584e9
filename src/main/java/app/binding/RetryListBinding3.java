/*
 * Binds a screen with a retry frame, a content frame and an included header/detail layout to a
 * SelectNewCategoryViewModel. The enabled flag of searchState shows or hides the first frame, and
 * the view model's visibility LiveData shows or hides the second. The search state and the view
 * model themselves are handed to the included binding. Setters and change callbacks OR bits into
 * mDirtyFlags, and executeBindings consumes them under the lock. Clicking the first frame calls
 * retry on the view model.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;
import com.dorvoza.readawrite.R;
import app.model3.TapToRetryItem;

public class RetryListBinding3 extends app.binding.RightBlockBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: slot 1 includes the full retry item layout as a nested binding at slot 3,
        // and right_recycler lands in slot 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"full_tap_to_retry_item"},
                new int[]{3},
                new int[]{R.layout.full_tap_to_retry_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_recycler, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    @Nullable
    private final app.binding.RelativeInfoBinding mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits 0x1 visibility LiveData, 0x2 searchState.enabled, 0x4 view model, 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public RetryListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RetryListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the visibility LiveData, 1 for the enabled field.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (app.binding.RelativeInfoBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Any id other than 135 returns false.
        if (135 == variableId) {
            setViewModel((SelectNewCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectNewCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in every value mask, so a new view model rereads both observables and
            // updates the child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during binding schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectNewCategoryViewModel viewModel = mViewModel;
        TapToRetryItem viewModelSearchState1 = null;
        ObservableField<java.lang.Boolean> viewModelSearchStateEnabled1 = null;
        LiveData<java.lang.Boolean> viewModelVisibility1 = null;
        java.lang.Boolean viewModelSearchStateEnabledViewModelSearchStateEnabledGetValue = null;
        java.lang.Boolean viewModelVisibilityGetValue = null;


        // 0xf is all four bits. Each inner mask leaves out the other observable's bit (0xe lacks
        // 0x1, 0xd lacks 0x2), so a visibility change does not reread searchState and an enabled
        // change does not reread visibility.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchState
                    viewModelSearchState1 = viewModel.getSearchState();
                }


                // With no searchState the enabled field is null, slot 1's registration is released
                // and a null Boolean reaches setVisibleIfTrue.
                if (viewModelSearchState1 != null) {
                    // read viewModel.searchState.enabled
                    viewModelSearchStateEnabled1 = viewModelSearchState1.getEnabled();
                }
                updateRegistration(1, viewModelSearchStateEnabled1);


                if (viewModelSearchStateEnabled1 != null) {
                    // read viewModel.searchState.enabled.get()
                    viewModelSearchStateEnabledViewModelSearchStateEnabledGetValue = viewModelSearchStateEnabled1.get();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility1 = viewModel.getVisibility();
                }
                // LiveData is registered through updateLiveDataRegistration; its changes are
                // observed only while a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelVisibility1);


                // getValue is null until the LiveData holds a value, and that null is passed on
                // unchanged.
                if (viewModelVisibility1 != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityGetValue = viewModelVisibility1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mboundView1, viewModelSearchStateEnabledViewModelSearchStateEnabledGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // 0x8 comes only from invalidateAll, so the click listener is attached once per full
            // invalidation.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // 0xc: the child gets the search state as header and the view model as detail only on a
        // new view model or a full invalidation; an enabled-flag change alone (0x2) leaves them as
        // they are.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setHeaderModel(viewModelSearchState1);
            this.mboundView3.setDetailModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, viewModelVisibilityGetValue);
        }
        // Runs the child after its models are set, so they apply in this same pass.
        executeBindingsOn(mboundView3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x8 lies inside every mask, so no pending change is lost.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so it fully rebinds when executeBindingsOn
        // reaches it.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, which its own LiveData observation would rely
        // on.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSearchStateEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        // A LiveData change arrives as fieldId 0 and sets 0x1, which only rereads visibility and
        // the second frame.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchStateEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSearchStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // listeners
    @Override
    public final void clickItem(int viewId, View view) {
        final SelectNewCategoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.retry();
        }
    }
}
