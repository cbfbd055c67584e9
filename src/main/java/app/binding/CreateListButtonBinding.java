/*
 * Binds a layout of a LinearLayout holding one RawButton to a CreateMyListViewModel. The button's
 * enabled state follows the model's getEnabled() ObservableBoolean, and a click on the button
 * calls onClickSaveButton. Setters and the observable callback OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose bits are set. Bit 1 marks an observed-flag change, bit 2 a new view model
 * and bit 8 a full invalidation, which is also the only case that attaches the click listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.mylist2.PlaceholderItem;
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListViewModel;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class CreateListButtonBinding extends CreateListBaseBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending work, read and written only inside synchronized (this) blocks so that
     * bits set by setters or callbacks are not lost while executeBindings clears them.
     */
    private long mDirtyFlags;
    private final RawButton mboundView1;
    private final LinearLayout mboundView2;
    private final View.OnClickListener mcallback1;

    public CreateListButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CreateListButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // The -1 does not last: invalidateAll at the end of the constructor replaces it with just
        // bit 8.
        this.mDirtyFlags = -1;
        this.mboundView2 = (LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (RawButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickHandler and index 1. clickItem is this class's
        // ClickHandler method.
        this.mcallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onLoadingChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, the change notice for the whole observable, sets a dirty bit. Other ids
        // return false, so the framework schedules no rebind for them.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 takes the view model and 135 the PlaceholderItem. Any other id is refused
        // with false.
        if (69 == variableId) {
            setCreateListViewModel((CreateMyListViewModel) variable);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            setChangeListener((PlaceholderItem) variable);
            return true;
        }
    }

    public void setCreateListViewModel(CreateMyListViewModel createListViewModel) {
        this.createListViewModel = createListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Only stores the item. No dirty bit or rebind follows, and executeBindings never reads
     * listHeader.
     */
    public void setChangeListener(PlaceholderItem listHeader) {
        this.listHeader = listHeader;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreateMyListViewModel createListViewModel = this.createListViewModel;
        // Stays false when the view model or its observable is null, so bindEnabled then receives
        // false.
        boolean enabled = false;
        // Mask 11 is bits 1, 2 and 8. Example: after setCreateListViewModel the flags are 2, and 2
        // & 11 = 2, so the enabled flag is re-read. Because 2 & 8 = 0, the click listener is left
        // alone.
        if ((11 & dirtyFlags) != 0) {
            ObservableBoolean loading;
            if (createListViewModel != null) {
                loading = createListViewModel.getEnabled();
            } else {
                loading = null;
            }
            // Registers loading as local field 0 in place of any earlier observable, so its later
            // changes reach onLoadingChanged. A null value leaves nothing registered at that
            // index.
            updateRegistration(0, loading);
            if (loading != null) {
                enabled = loading.get();
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.mboundView1.setOnClickListener(this.mcallback1);
        }
        if ((dirtyFlags & 11) != 0) {
            ButtonBindingAdapter.bindEnabled(this.mboundView1, enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        CreateMyListViewModel listViewModel = this.createListViewModel;
        if (listViewModel != null) {
            listViewModel.onClickSaveButton();
        }
    }
}
