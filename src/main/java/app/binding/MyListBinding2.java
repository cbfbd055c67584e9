/*
 * Binds a list view model to a layout with three included layouts, a view stub, a swipe-refresh
 * area and a recycler view. Each pass reads the view model's ui state flow, observes it as local
 * field 0, and derives section visibility, the description text and the add button from its
 * current value. The filter flow is read and observed as field 3 only when the state has content
 * and is not empty. Flow emissions return through onFieldChange as dirty bits that trigger the
 * next pass. Three click listeners route by id into clickItem, which calls the view model at tap
 * time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.myreading.mylist.ListUiState;
import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.mylist.ListFilter;
import format.TextBindingAdapter;

public class MyListBinding2 extends RecyclerSwipeBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all; slots 5, 6 and 7 each hold one include whose binding fills slots
        // 9, 10 and 11 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The included layout for slot 5 fills slot 9, and the slot passed to the superclass as
        // AbstractSettingItemBinding is also 9, so the two indices must stay in step.
        sIncludes.setIncludes(5,
                new String[] {"tap_to_retry"},
                new int[] {9},
                new int[] {2131559511});
        sIncludes.setIncludes(6,
                new String[] {"require_login_layout"},
                new int[] {10},
                new int[] {2131559474});
        sIncludes.setIncludes(7,
                new String[] {"loading_indicator"},
                new int[] {11},
                new int[] {2131558889});
        // Views with these four ids fill slots 12 to 15; slot 15 is a ViewStub and is wrapped in a
        // ViewStubProxy below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363784, 12);
        sViewsWithIds.put(2131363871, 13);
        sViewsWithIds.put(2131363949, 14);
        sViewsWithIds.put(2131362107, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RawButton mboundView8;
    @NonNull
    private final FrameLayout mboundView9;
    @NonNull
    private final ImagePreviewBinding mboundView9Binding;
    @NonNull
    private final FrameLayout mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback19;

    public MyListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: 0 for the ui state flow, 1 and 2 for two
        // included bindings, 3 for the filter flow.
        super(bindingComponent, root, 4
            , new ViewStubProxy((ViewStub) bindings[15])
            , (RawButton) bindings[8]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LoadingProgressBinding2) bindings[11]
            , (SwipeRefreshLayout) bindings[12]
            , (RecyclerView) bindings[13]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[5]
            , (AbstractSettingItemBinding) bindings[9]
            );
        // Lets the stub's layout, once inflated, be bound as a child of this binding; until then
        // includeBinding.getBinding() returns null.
        this.includeBinding.setContainingBinding(this);
        this.addButton.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyImage.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field names don't follow slot numbers: mboundView1 is slot 3, mboundView8 slot 4,
        // mboundView9 slot 6, and mboundView9Binding is the include in slot 10.
        this.mboundView1 = (TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView8 = (RawButton) bindings[4];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[6];
        this.mboundView9.setTag(null);
        this.mboundView9Binding = (ImagePreviewBinding) bindings[10];
        // Links the nested binding so its rebind requests are served by this binding's pass.
        setContainedBinding(this.mboundView9Binding);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.frameContainer.setTag(null);
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        // listeners
        mCallback18 = new IndexedClickListener(this, 3);
        mCallback17 = new IndexedClickListener(this, 1);
        mCallback19 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit 0x20 and invalidates the three contained bindings.
                // The stub's binding is not invalidated here, and neither is it in
                // hasPendingBindings.
                mDirtyFlags = 0x20L;
        }
        errorBinding.invalidateAll();
        mboundView9Binding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any contained binding with pending work makes this one report work too.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView9Binding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 135 is the only accepted id and matches the notification sent by setViewModel.
            if (135 == variableId) {
                setViewModel((MyListViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x39, 0x31 and 0x30, so a new model rereads both flows,
            // rewrites every state-driven view and is handed to the nested binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each contained binding gets the same lifecycle owner as this one.
        this.errorBinding.setLifecycleOwner(lifecycleOwner);
        this.mboundView9Binding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local fields 0 and 3 are the ones registered with updateStateFlowRegistration in
                // executeBindings; 1 and 2 are included bindings.
                return onItemsChanged((kotlinx.coroutines.flow.StateFlow<ListUiState>) object, fieldId);
            case 1 :
                return onLoadingStateChanged((AbstractSettingItemBinding) object, fieldId);
            case 2 :
                return onRetryStateChanged((LoadingProgressBinding2) object, fieldId);
            case 3 :
                return onFilterChanged((kotlinx.coroutines.flow.StateFlow<ListFilter>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(kotlinx.coroutines.flow.StateFlow<ListUiState> ViewModelItems, int fieldId) {
        // Field id 0 is a whole-value change. It sets bit 0x1, which lies in masks 0x39 and 0x31,
        // so the next pass rereads the state and rewrites the views that depend on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingStateChanged(AbstractSettingItemBinding AndroidxDatabindingViewDataBindingSafeUnboxRetryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings contains 0x2. Returning true still schedules a
                    // pass, and every pass executes the contained bindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetryStateChanged(LoadingProgressBinding2 AndroidxDatabindingViewDataBindingSafeUnboxRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterChanged(kotlinx.coroutines.flow.StateFlow<ListFilter> ViewModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 lies only in mask 0x39, so a filter emission reruns the add-button path
                    // but not the 0x31 section updates.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits that setters or flows set meanwhile are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelItemsIsError = false;
        boolean viewModelItemsRequiresLogin = false;
        ListUiState viewModelItemsGetValue = null;
        kotlinx.coroutines.flow.StateFlow<ListFilter> viewModelFilter = null;
        MyListViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<ListUiState> viewModelItems = null;
        String viewModelItemsDescription = null;
        boolean viewModelItemsIsLoaded = false;
        boolean viewModelItemsIsEmpty = false;
        boolean viewModelItemsIsLoading = false;
        boolean viewModelFilterIsMyList = false;
        ListFilter viewModelFilterGetValue = null;
        boolean viewModelItemsHasContent = false;
        boolean viewModelItemsGetValueIsEmpty = false;

        // 0x39 combines the state bit 0x1, filter bit 0x8, view model bit 0x10 and constant bit
        // 0x20.
        if ((dirtyFlags & 0x39L) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.getUiStateFlow();
                }
                // Registration is redone on every such pass, so replacing the view model moves
                // observation to the new flow; with no model it is passed null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelItems);

                if (viewModelItems != null) {
                    viewModelItemsGetValue = viewModelItems.getValue();
                }

                // On a filter-only change (0x8) these fields keep their defaults, but the 0x31
                // writes below are skipped too, so those views keep their old values.
                if (((dirtyFlags & 0x31L) != 0) && (viewModelItemsGetValue != null)) {
                    viewModelItemsIsError = viewModelItemsGetValue.isError();
                    viewModelItemsRequiresLogin = viewModelItemsGetValue.getRequiresLogin();
                    viewModelItemsDescription = viewModelItemsGetValue.getDescription();
                    viewModelItemsIsLoading = viewModelItemsGetValue.isLoading();
                    viewModelItemsIsLoaded = viewModelItemsGetValue.isLoaded();
                    viewModelItemsIsEmpty = viewModelItemsGetValue.isEmpty();
                }
                if (viewModelItemsGetValue != null) {
                    // hasContent is read on every 0x39 pass because the add button depends on it
                    // even when only the filter changed.
                    viewModelItemsHasContent = viewModelItemsGetValue.getHasContent();
                }
                if ((dirtyFlags & 0x39L) != 0) {
                    if(viewModelItemsHasContent) {
                            // Bits 0x40 and 0x80 exist only in the local copy and decide whether
                            // isEmpty must be read below.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

        }
        // !viewModel.items.isEmpty(), only read when hasContent() is true
        boolean viewModelItemsHasContentIsEmptyViewModelItemsGetValueIsEmpty = false;
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelItemsGetValue != null) {
                    viewModelItemsGetValueIsEmpty = viewModelItemsGetValue.isEmpty();
                }

                viewModelItemsHasContentIsEmptyViewModelItemsGetValueIsEmpty = !viewModelItemsGetValueIsEmpty;
        }
        if ((dirtyFlags & 0x39L) != 0) {

                // hasContent() && !isEmpty()
                viewModelItemsHasContent = viewModelItemsHasContent && viewModelItemsHasContentIsEmptyViewModelItemsGetValueIsEmpty;
                // Bits 0x100 and 0x200, also local, decide whether the filter flow needs to be
                // read at all.
                if((dirtyFlags & 0x39L) != 0) {
                    if(viewModelItemsHasContent) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // When the state lacks content or is empty, the filter flow is neither read nor
        // re-registered in this pass, and viewModelFilterIsMyList stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    viewModelFilter = viewModel.getFilterFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelFilter);

                if (viewModelFilter != null) {
                    viewModelFilterGetValue = viewModelFilter.getValue();
                }

                // Reference comparison with the enum constant; a null filter value or missing flow
                // gives false.
                viewModelFilterIsMyList = (viewModelFilterGetValue) == (ListFilter.MY_LIST);
        }
        boolean viewModelItemsHasContentTrue = false;
        if ((dirtyFlags & 0x39L) != 0) {

                // Example: hasContent true, isEmpty false, filter MY_LIST gives true; the same
                // with another filter gives false; hasContent false gives false without reading
                // the filter.
                viewModelItemsHasContentTrue = viewModelItemsHasContent ? viewModelFilterIsMyList : false;
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Listeners and the image color filter are applied once per full invalidation,
                // since only invalidateAll sets 0x20.
                this.addButton.setOnClickListener(mCallback18);
                ViewBindingAdapters.applyColorFilterImage(this.emptyImage, true);
                this.mboundView8.setOnClickListener(mCallback17);
                this.frameContainer.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.addButton, viewModelItemsHasContentTrue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: a null state value leaves every flag false and the text null, hiding all
            // six views; a state with isEmpty true shows contentLayout.
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, viewModelItemsIsEmpty);
            TextBindingAdapter.setText(this.mboundView1, viewModelItemsDescription);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, viewModelItemsRequiresLogin);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView9, viewModelItemsIsLoading);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView7, viewModelItemsIsLoaded);
            ViewBindingAdapters.setVisibleIfTrue(this.frameContainer, viewModelItemsIsError);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The nested binding receives the view model whenever the model or constant bit is
            // set, including a null model.
            this.mboundView9Binding.setViewModel(viewModel);
        }
        // Contained bindings run on every pass, whatever the flags, so their pending work is done
        // within this pass.
        executeBindingsOn(errorBinding);
        executeBindingsOn(mboundView9Binding);
        executeBindingsOn(toolbarBinding);
        // The stub's binding is run only after the stub has been inflated.
        if (includeBinding.getBinding() != null) {
            executeBindingsOn(includeBinding.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): errorBinding
        flag 2 (0x4L): toolbarBinding
        flag 3 (0x8L): viewModel.filter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.items.hasContent()
        flag 7 (0x80L): viewModel.items.hasContent()
        flag 8 (0x100L): !(viewModel.items.hasContent() && !viewModel.items.isEmpty())
        flag 9 (0x200L): viewModel.items.hasContent() && !viewModel.items.isEmpty()
    flag mapping end*/
    @Override
    public final void clickItem(int viewId, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MyListViewModel viewModel = mViewModel;

        // Ids 1 and 3 both emit the create-list event, id 2 dismisses, and any other id does
        // nothing; a null view model drops the tap in each case.
        switch(viewId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitCreateListEvent();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitCreateListEvent();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismiss();
                }
                break;
            }
        }
    }
}
