/*
 * Binds a CheckableListItem to a row with a switch, a title and a divider, two-way for the checked
 * state. The item's checked observable drives the switch, and an InverseBindingListener writes
 * user toggles back into it; row clicks use an IndexedClickListener built with this binding as
 * handler, whose clickItem toggles the item. Setters and the checked observer set dirty bits under
 * the lock and request a rebind, and executeBindings takes and clears them and applies only the
 * matching groups.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.list.CheckableListItem;
import app.ui.list.ItemCheckListener;
import app.ui.listener.IndexedClickListener;

import com.kyleduo.switchbutton.SwitchButton;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.CheckedBindingAdapter;

public class SwitchBinding extends PanelBaseBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final LinearLayout rootLayout;
    private final SwitchButton switchButton;
    private final TextView titleText;
    private final View divider;
    // listeners
    private final View.OnClickListener clickCallback;
    // writes the switch state back to viewModel.checkedState
    private InverseBindingListener switchButtonandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SwitchBinding.this.switchButton.isChecked();
            CheckableListItem viewModel1 = SwitchBinding.this.viewModel;
            if (viewModel1 != null) {
                ObservableBoolean viewModelCheckedState = viewModel1.getCheckedState();
                if (viewModelCheckedState != null) {
                    viewModelCheckedState.set(checked);
                }
            }
        }
    };

    public SwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout, switch, title and divider, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private SwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the checked observable.
        super(bindingComponent, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        switchButton = (SwitchButton) bindings[1];
        switchButton.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        divider = (View) bindings[3];
        divider.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks 0xd and 0xc and is tested alone for installing the inverse
            // listener, so the first pass sets everything up.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableBoolean CheckedBoolean, int fieldId) {
        // Only a whole-observable change (fieldId 0) marks the checked bit.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the value: no dirty bit, notification or rebind, and executeBindings never reads
     * presenter.
     */
    public void setConfig(ItemCheckListener Config) {
        this.presenter = Config;
    }
    public void setViewModel(CheckableListItem ViewModel) {
        this.viewModel = ViewModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String viewModelText = null;
        int viewModelSelectedColor = 0;
        boolean viewModelDisabled = false;
        int viewModelTextVisibility = 0;
        ObservableBoolean viewModelCheckedState = null;
        CheckableListItem viewModel = this.viewModel;
        boolean viewModelIsVisible = false;
        boolean checkedBindingAdapterAttribute = false;

        // 0xd is 0x8|0x4|0x1, so the checked state is re-read after a full refresh, a new item or
        // a change of the observable itself.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelCheckedState = viewModel.getCheckedState();
                }
                // Registration follows the current item's observable, and a null detaches the old
                // one so a previous item's changes no longer mark this binding.
                updateRegistration(0, viewModelCheckedState);

                if (viewModelCheckedState != null) {
                    checkedBindingAdapterAttribute = viewModelCheckedState.get();
                }

            // 0xc is 0x8|0x4: the plain getters are re-read only on full refresh or a new item,
            // since they are not observed; a change to those values on the same item shows only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                        viewModelText = viewModel.getText();
                        viewModelSelectedColor = viewModel.getSelectedColor();
                        viewModelDisabled = viewModel.isDisabled();
                        viewModelTextVisibility = viewModel.getTextVisibility();
                        viewModelIsVisible = viewModel.isVisible();
                }
                if(viewModelIsVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs under the same 0xc mask as the reads, so a null item binds null text, color 0,
            // visibility 0 and false flags.
            BackgroundBindingAdapter.setOnClick(this.rootLayout, this.clickCallback, viewModelIsVisible);
            BindingAdapters.setText(this.titleText, viewModelText);
                this.titleText.setTextColor(viewModelSelectedColor);
                this.titleText.setVisibility(viewModelTextVisibility);
                ViewBindingAdapters.setVisibleIfTrue(this.divider, viewModelDisabled);
            if(ViewDataBinding.getBuildSdkInt() >= 11) {

                    // Example: isVisible false gives alpha 0.3 and true gives 1.0; below SDK level
                    // 11 setAlpha is skipped.
                    this.titleText.setAlpha(((viewModelIsVisible) ? (1.0f) : (0.3f)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: the user flips the switch, the inverse listener sets the observable,
            // onCheckedChanged sets 0x1, and this pass applies the same value back.
            CheckedBindingAdapter.setChecked(this.switchButton, checkedBindingAdapterAttribute);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on full refresh, with null as the second argument and the inverse
            // listener as the third.
            CheckedBindingAdapter.setListeners(this.switchButton, null, switchButtonandroidCheckedAttrChanged);
        }
    }
    @Override
    public final void clickItem(int position, View v) {
        final CheckableListItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.toggle();
        }
    }
    // dirty flags: 0x1 checked state, 0x4 view model, 0x8 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
            // Id 69 goes to setConfig and 135 to setViewModel; other ids return false.
            if (69 == variableId) {
            setConfig((ItemCheckListener) variable);
        } else
            if (135 == variableId) {
            setViewModel((CheckableListItem) variable);
        } else {
            return false;
        }
        return true;
    }

}
