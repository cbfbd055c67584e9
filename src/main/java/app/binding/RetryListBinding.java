/*
 * Binds an AuthorTrophyViewModel to a refreshable list that has a retry overlay. The view model's
 * item state has an enabled flag, and that flag decides two things at once: when true, the retry
 * container is shown and swipe-to-refresh is disabled. A click on the container goes through
 * IndexedClickListener to clickItem, which calls retry on the view model. The included retry
 * layout receives the item state and the view model, and it is invalidated, rebound and given the
 * lifecycle owner with this binding.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapter;
import authortrophy.AuthorTrophyViewModel;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class RetryListBinding extends RefreshableListBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The "full_tap_to_retry_item" layout is included under view index 2, and its binding
        // lands in slot 3 of the 7-slot array, cast below to RelativeInfoBinding.
        includedLayouts.setIncludes(
                2, new String[]{"full_tap_to_retry_item"},
                new int[]{3}, new int[]{2131558845});
        // Untagged views go to slots 4, 5 and 6, which the superclass constructor receives.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363862, 4);
        viewIdMap.put(2131363761, 5);
        viewIdMap.put(2131362414, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final FrameLayout retryContainer;

    @NonNull
    private final RelativeInfoBinding retryBinding;

    /**
     * One listener instance is created in the constructor and attached on each full rebind.
     */
    @NonNull
    private final View.OnClickListener retryClickListener;

    /**
     * Bits: 0x1 enabled field changed, 0x2 view model replaced, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    public RetryListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private RetryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[5],
                (SwipeRefreshLayout) bindings[1],
                (RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryContainer = (FrameLayout) bindings[2];
        this.retryContainer.setTag(null);
        this.retryBinding = (RelativeInfoBinding) bindings[3];
        setContainedBinding(this.retryBinding);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 instead of OR-ing it in; every mask in executeBindings includes 0x4, so
            // all views are set.
            dirtyFlags = 0x4L;
        }
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the enabled field of the item state, registered in executeBindings.
                return onChangeLoadingState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is a change of the whole field's value. Setting 0x1 makes the next pass re-read it
     * and update visibility and refresh.
     */
    private boolean onChangeLoadingState(ObservableField<Boolean> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setListViewModel((AuthorTrophyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch the item state again and hand it to the included retry
     * layout.
     */
    @Override
    public void setListViewModel(@Nullable AuthorTrophyViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock keeps changes made during binding for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        Boolean itemStateEnabledGet = null;
        ObservableField<Boolean> itemStateEnabled = null;
        AuthorTrophyViewModel listViewModel = this.listViewModel;
        TapToRetryItem itemState = null;
        boolean handleChangeNotTrue = false;

        // 0x7 is every bit, so any change re-reads the item state and its enabled flag.
        long dirtyFlagsAnd0x7L = dirtyFlags & 0x7L;
        if (dirtyFlagsAnd0x7L != 0) {
            if (listViewModel != null) {
                itemState = listViewModel.getItemState();
            }

            if (itemState != null) {
                itemStateEnabled = itemState.getEnabled();
            }
            // Registering null when there is no item state or field ends observation of the field
            // from any earlier view model.
            updateRegistration(0, itemStateEnabled);


            if (itemStateEnabled != null) {
                itemStateEnabledGet = itemStateEnabled.get();
            }
            // safeUnbox turns null into false. Enabled true gives false; enabled false or missing
            // gives true, so refresh stays usable.
            handleChangeNotTrue = !safeUnbox(itemStateEnabledGet);
        }
        // batch finished
        if (dirtyFlagsAnd0x7L != 0) {
            // The null value is passed to the visibility adapter as is; its handling is left to
            // that adapter.
            ViewBindingAdapters.setVisibleIfTrue(retryContainer, itemStateEnabledGet);
            ViewBindingAdapters.setEnabledIfSet(refreshLayout, handleChangeNotTrue);
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            retryContainer.setOnClickListener(this.retryClickListener);
        }
        // 0x6 excludes 0x1, so a flip of the enabled flag alone does not push new models into the
        // included layout.
        if ((dirtyFlags & 0x6L) != 0) {
            this.retryBinding.setHeaderModel(itemState);
            this.retryBinding.setDetailModel(listViewModel);
        }
        executeBindingsOn(retryBinding);
    }

    /**
     * The view model is copied to a local before the null check so the check and the call use the
     * same instance. With no view model the click does nothing.
     */
    @Override
    public final void clickItem(int pIndex, View pView) {
        // localize variables for thread safety
        AuthorTrophyViewModel listViewModel = this.listViewModel;
        if (listViewModel != null) {
            listViewModel.retry();
        }
    }
}
