/*
 * Binds a check box and label to a FilterToggleItem's showPurchasedOnly observable in both
 * directions. Setters, invalidateAll and observable callbacks mark bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and pushes the current
 * value into the views. User toggles flow back through checkListener into the same observable,
 * whose change callback marks bit 0x1 for another pass.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.orderhistory.FilterToggleItem;
import app.orderhistory.OrderHistoryPresenterImpl;

public class CheckSpinnerBinding extends SpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places these ids at array slots 4 to 6, where the constructor casts them; slots 0 to 3 are
     * the root, check box, label and container.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.label2, 5);
        sViewsWithIds.put(R.id.label, 6);
    }

    /**
     * Bit 0x1 means the observable fired, 0x4 that the item model was replaced, and 0x8 a full
     * rebind. It starts at all ones and is overwritten with 0x8 by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final CheckBox mCheckBox;
    @NonNull
    private final TextView mLabel;
    @NonNull
    private final RelativeLayout mContainer;

    // writes the check box state back into the item model
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the item model or its observable is null, the toggle is dropped and nothing is
            // stored.
            boolean checked = getCheckBox(CheckSpinnerBinding.this).isChecked();
            FilterToggleItem vm = spinnerViewModel;
            if (vm != null) {
                ObservableBoolean priv = vm.getShowPurchasedOnly();
                if (priv != null) {
                    priv.set(checked);
                }
            }
        }
    };

    public CheckSpinnerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    static CheckBox getCheckBox(CheckSpinnerBinding binding) { return binding.mCheckBox; }

    private CheckSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (Spinner) bindings[6]
                , (TextView) bindings[5]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCheckBox = (CheckBox) bindings[1];
        this.mCheckBox.setTag(null);
        this.mLabel = (TextView) bindings[2];
        this.mLabel.setTag(null);
        this.mContainer = (RelativeLayout) bindings[3];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x8 lies inside every mask in executeBindings,
                // so the next pass reinstalls the listeners and rereads the value.
                mDirtyFlags = 0x8L;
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
        if (69 == variableId) {
            setViewModel((OrderHistoryPresenterImpl) variable);
        }
        else if (135 == variableId) {
            setItemModel((FilterToggleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable OrderHistoryPresenterImpl ViewModel) {
        this.filterViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean SpinnerBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setItemModel(@Nullable FilterToggleItem spinnerViewModel) {
        this.spinnerViewModel = spinnerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean spinnerShowPurchasedOnlyApiGet = false;
        ObservableBoolean spinnerShowPurchasedOnly = null;
        FilterToggleItem spinnerViewModel = this.spinnerViewModel;

        // Example: after setItemModel the flags are 0x4. 0x4 & 0xd is nonzero, so the value is
        // reread, while 0x4 & 0x8 is zero, so the listeners are not reinstalled.
        if ((dirtyFlags & 0xdL) != 0) {



                if (spinnerViewModel != null) {
                    // read spinnerViewModel.showPurchasedOnly
                    spinnerShowPurchasedOnly = spinnerViewModel.getShowPurchasedOnly();
                }
                // Re-registering slot 0 moves observation to the current observable, or drops it
                // when null, so a replaced item stops triggering rebinds.
                updateRegistration(0, spinnerShowPurchasedOnly);


                if (spinnerShowPurchasedOnly != null) {
                    // read spinnerViewModel.showPurchasedOnly.get()
                    spinnerShowPurchasedOnlyApiGet = spinnerShowPurchasedOnly.get();
                }
        }
        // Only a full rebind installs the tint and the inverse listener, so they are not reset on
        // every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.applyColorFilterButton(this.mCheckBox, true);
            format.CheckedBindingAdapter.setListeners(mCheckBox, null, checkListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no item or observable the value stays false and the box is shown unchecked.
            format.CheckedBindingAdapter.setChecked(this.mCheckBox, spinnerShowPurchasedOnlyApiGet);
            ViewBindingAdapters.bindClickToggle(this.mLabel, spinnerShowPurchasedOnly);
        }
    }
}
