/*
 * Binds a RawButton and its container to a DonateButtonItem and sends clicks to a ButtonViewModel.
 * The item supplies a right icon, an observable colour used as the container background, and an
 * observable button type passed to bindListener. Setters and observable notifications only set
 * dirty bits and request a rebind. executeBindings then re-reads just the parts whose bits are
 * set. The view model is read only when a click happens.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.ColorBindingAdapter;
import adapters.ViewBackgroundAdapter;
import donate.callback.ButtonViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.items.DonateButtonItem;

public class RawButtonBinding extends RawButtonBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final RelativeLayout container;
    private final RawButton button;
    // listeners
    private final View.OnClickListener clickListener;

    public RawButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views are collected: the container at index 0 and the button at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private RawButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for the item's colour ObservableInt and 1 for its
        // button-type ObservableField.
        super(bindingComponent, root, 2
                );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.button = (RawButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs after clickListener is assigned, so the full-rebind pass can attach it to the
        // button.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x10, so all
                // branches run.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 routes to parseViewModel and id 135 routes to parseItemState. A value of the wrong
        // type fails the cast, and any other id returns false.
        if (69 == variableId) {
            parseViewModel((ButtonViewModel) variable);
        }
        else if (135 == variableId) {
            parseItemState((DonateButtonItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void parseViewModel(ButtonViewModel ViewModel) {
        this.viewState = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in none of the executeBindings masks. A new view model alone therefore
            // applies nothing; it only changes what clickItem calls later.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void parseItemState(DonateButtonItem ItemState) {
        this.dataItem = ItemState;
        synchronized(this) {
            // Bit 0x8 appears in the icon, colour and style masks, so a new item re-reads all
            // three and re-registers both slots.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the colour handler and slot 1 to the button-type handler. Other slots
        // return false. In each handler only fieldId 0, a whole-value change, marks a bit.
        switch (localFieldId) {
            case 0 :
                return onColorChanged((ObservableInt) object, fieldId);
            case 1 :
                return onStateChanged((ObservableField<RawButton.ButtonType>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(ObservableInt ColorChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<RawButton.ButtonType> StateChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ColorObservableIntGet = 0;
        RawButton.ButtonType StateObservableFieldGet = null;
        ObservableField<RawButton.ButtonType> StateObservableField = null;
        Drawable RightIcon = null;
        ObservableInt ColorObservableInt = null;
        DonateButtonItem ItemState = dataItem;

        // 0x1b is every bit except 0x4, the view-model bit, so a pass with only that bit set skips
        // all reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: a colour notification gives flags 0x1, and 0x1 & 0x18 is zero, so the icon
            // is not re-read. That is why the icon write below uses the same 0x18 mask: otherwise
            // it would push a null icon.
            if ((dirtyFlags & 0x18L) != 0 && ItemState != null) {
                // read itemState.rightIcon
                RightIcon = ItemState.getCoinIcon();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (ItemState != null) {
                    // read itemState.backgroundColor
                    ColorObservableInt = ItemState.getTextColor();
                }
                // Re-points slot 0 at the new item's getTextColor(), or clears it when there is no
                // item, so a replaced item stops triggering rebinds.
                updateRegistration(0, ColorObservableInt);


                if (ColorObservableInt != null) {
                    // read itemState.backgroundColor.get()
                    ColorObservableIntGet = ColorObservableInt.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ItemState != null) {
                    // read itemState.state
                    StateObservableField = ItemState.getButtonStyle();
                }
                // Re-points slot 1 at the new item's getButtonStyle(), with the same clearing on
                // null.
                updateRegistration(1, StateObservableField);


                if (StateObservableField != null) {
                    // read itemState.state.get()
                    StateObservableFieldGet = StateObservableField.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The colour int is converted to a drawable and used as the container's background. It
            // is 0 when there is no item or colour field.
            ViewBackgroundAdapter.setBackground(this.container, ColorBindingAdapter.colorToDrawable(ColorObservableIntGet));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener is attached only on a full rebind, once per invalidateAll.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ButtonBindingAdapter.bindIconRight(this.button, RightIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The button type is handed to bindListener on the button. It is null when the item or
            // its style field is missing.
            ButtonBindingAdapter.bindListener(this.button, StateObservableFieldGet);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int index, View view) {
        // The index is ignored. A click with no view model bound does nothing; otherwise
        // onButtonClicked is called on the current view model.
        ButtonViewModel viewState = this.viewState;
        if (viewState != null) {
            viewState.onButtonClicked();
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemState.backgroundColor
        flag 1 (0x2L): itemState.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): itemState
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
