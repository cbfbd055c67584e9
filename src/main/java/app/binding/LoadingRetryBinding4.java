/*
 * Binds a TapToRetryListItem to sheetLayout, which includes a loading indicator and a retry row,
 * and shows one or the other according to the item's clicked flag. Setting the view model raises
 * bit 0x2, a change in the clicked ObservableBoolean raises 0x1, and invalidateAll raises 0x4.
 * executeBindings re-reads the flag for any of these bits and toggles the two child roots. A tap
 * on sheetLayout comes back through clickItem and calls emitClick on the item.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.ui.view.listbottomsheet.TapToRetryListItem;

public class LoadingRetryBinding4 extends ListBottomSheetBinding5 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the sheet layout, includes both child layouts, stored in slots 1 and 2; no view
        // is looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"loading_indicator", "tap_to_retry"},
            new int[] {1, 2},
            new int[] {2131558889, 2131559511});
        sViewsWithIds = null;
    }
    private final LoadingProgressBinding2 loadingIndicator;
    private final AbstractSettingItemBinding tapToRetry;
    private final View.OnClickListener clickListener;

    public LoadingRetryBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingRetryBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is used for the clicked flag.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.loadingIndicator = (LoadingProgressBinding2) bindings[1];
        setContainedBinding(this.loadingIndicator);
        this.tapToRetry = (AbstractSettingItemBinding) bindings[2];
        setContainedBinding(this.tapToRetry);
        this.sheetLayout.setTag(null);
        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; the next pass re-reads the flag and also sets the
            // sheet's click listener.
            this.mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so a full refresh rebinds them as well.
        loadingIndicator.invalidateAll();
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only variable id accepted; a non-null object of another type makes the cast
        // throw.
        if (135 == variableId) {
            setViewModel((TapToRetryListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TapToRetryListItem ViewModel) {
        this.listViewModel = ViewModel;
        synchronized(this) {
            // Every one of the three bits falls inside the 0x7 mask, so replacing the item always
            // re-evaluates the clicked flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingIndicator.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClicked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClicked(ObservableBoolean ViewModelClicked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TapToRetryListItem viewModel = listViewModel;
        boolean viewModelClickedGet = false;
        // All three bits feed the one flag, so the mask covers them all. With no item or no flag,
        // viewModelClickedGet stays false, so the retry row is shown and the loading indicator is
        // hidden.
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        boolean viewModelNotClicked;
        if (viewModelDirtyFlags != 0L) {
                ObservableBoolean viewModelClicked;
                if (viewModel != null) {
                    viewModelClicked = viewModel.isClicked();
                } else {
                    viewModelClicked = null;
                }
                // Registers slot 0 again on the current item's flag, so after the item is swapped,
                // the new item's flag is the one observed.
                updateRegistration(0, viewModelClicked);
                if (viewModelClicked != null) {
                    viewModelClickedGet = viewModelClicked.get();
                }
                viewModelNotClicked = !viewModelClickedGet;
        } else {
            viewModelNotClicked = false;
        }
        // the loading indicator shows after a click, the retry item before it
        if (viewModelDirtyFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingIndicator.getRoot(), viewModelClickedGet);
            ViewBindingAdapters.setVisibleIfTrue(this.tapToRetry.getRoot(), viewModelNotClicked);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Set only on a full refresh; one listener serves the whole sheet, so every tap takes
            // id 1.
            this.sheetLayout.setOnClickListener(clickListener);
        }
        // Children run after their visibility has been set, within this same pass.
        ViewDataBinding.executeBindingsOn(loadingIndicator);
        ViewDataBinding.executeBindingsOn(tapToRetry);
    }

    @Override
    public final void clickItem(int i, View view) {
        // localize variables for thread safety
        TapToRetryListItem viewModel = listViewModel;
        // With no item set, the tap is ignored.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
                viewModel.emitClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
