/*
 * Binds a donation form layout to a DonateDialogViewModel and keeps the message text and the
 * amount checkbox in step with it in both directions. The setters and the observable-field
 * callbacks each set a bit in dirtyFlags and request a rebind. executeBindings takes a snapshot of
 * the bits, clears them, reads only the view-model values those bits cover and pushes them into
 * the views. Two inverse listeners write the user's edits back into the view model. The included
 * input layout is invalidated and rebound with this binding, and it is given the same lifecycle
 * owner and view model.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.donate4.DonateDialogViewModel;
import format.BindingAdapters;
import format.CheckedBindingAdapter;

public class DonateFormBinding2 extends ChecklistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The "donate_input" layout is included under view index 1, and its binding lands in slot
        // 7 of the 11-slot bindings array, which the constructor casts to EditTextBinding.
        includedLayouts.setIncludes(
                1, new String[]{"donate_input"},
                new int[]{7}, new int[]{2131558661});
        // Views listed here have no binding expressions, but mapBindings still places them in
        // slots 8, 9 and 10 so the superclass constructor can receive them.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362063, 8);
        viewIdMap.put(2131362331, 9);
        viewIdMap.put(2131364735, 10);
    }

    @NonNull
    private final ConstraintLayout counterLayout;

    @NonNull
    private final TextView counterText;

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Bits: 0x1 message field, 0x2 placeholder field, 0x4 included input binding, 0x8
     * amount-enabled flag, 0x10 coin text, 0x20 listener variable, 0x40 checked variable, 0x80
     * full rebind. The constructor's invalidateAll replaces the starting -1 with 0x80.
     */
    private long dirtyFlags = -1L;
    /**
     * Runs when the user edits inputField and copies the text into the view model's message field.
     * It does nothing if there is no view model or no field yet. The set call triggers
     * onChangeInputText through registration slot 0, which marks 0x1 so the counter text is
     * recomputed.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessageInput()
            String viewModelMessageInputJavaLangString = BindingAdapters.getTextString(inputField);
            DonateDialogViewModel viewModel = DonateFormBinding2.this.listener;
            if (viewModel != null) {
                ObservableField<String> viewModelMessageInput = viewModel.getMessageInput();
                if (viewModelMessageInput != null) {
                    viewModelMessageInput.set(viewModelMessageInputJavaLangString);
                }
            }
        }
    };
    /**
     * Mirrors the checkbox's checked state into the view model's amount-enabled flag. Observer
     * slot 3 then marks 0x8, and the next rebind pushes the same value back to the checkbox.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmountEnabled()
            boolean viewModelAmountEnabled = checkBox.isChecked();
            DonateDialogViewModel viewModel = DonateFormBinding2.this.listener;
            if (viewModel != null) {
                ObservableBoolean viewModelAmountEnabled1 = viewModel.getAmountEnabled();
                if (viewModelAmountEnabled1 != null) {
                    viewModelAmountEnabled1.set(viewModelAmountEnabled);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills an 11-slot array with views and the
     * included binding, using includedLayouts and viewIdMap for the untagged entries.
     */
    public DonateFormBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    /**
     * Slots 1, 3, 4, 6, 7, 8, 9 and 10 go to the superclass fields, and slots 0, 2 and 5 fill this
     * class's own fields. Clearing each view's tag removes the marker that mapBindings used to
     * find it.
     */
    private DonateFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (ConstraintLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (ImageView) bindings[9],
                (EditTextBinding) bindings[7],
                (EditText) bindings[4],
                (CheckBox) bindings[6],
                (ConstraintLayout) bindings[10]
        );
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.inputLayout);
        this.inputField.setTag(null);
        this.checkBox.setTag(null);
        // initialize components
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.counterLayout = (ConstraintLayout) bindings[2];
        this.counterLayout.setTag(null);
        this.counterText = (TextView) bindings[5];
        this.counterText.setTag(null);

        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Every mask tested in executeBindings contains 0x80, so
     * one full pass covers every view regardless of earlier bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        inputLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included input layout counts as pending for this binding too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (inputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is the message field, 1 the
     * placeholder, 3 the amount flag and 4 the coin text. Slot 2 is the included EditTextBinding.
     * Any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDonateInput((EditTextBinding) object, fieldId);
            case 3:
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeHintText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole observable changed. Returning true tells the runtime a rebind is
     * needed, and the bit chooses which part of executeBindings reruns.
     */
    private boolean onChangeDonateInput(EditTextBinding donateInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<String> textField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintText(ObservableField<String> hintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputText(ObservableField<String> inputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckedState(ObservableBoolean amountEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inputLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for ids it does not handle, so callers can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setListener((DonateDialogViewModel) variable);
        } else if (104 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 only drives the visibility of the header and counter layouts, so changing checked
     * does not re-read the view model.
     */
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is part of every view-model mask (0xa1, 0xa2, 0xa8, 0xb0, 0xa0). A new listener
     * therefore re-reads and re-registers all of its fields.
     */
    @Override
    public void setListener(@Nullable DonateDialogViewModel listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        String counterTextString = null;
        String coinTextValue = null;
        ObservableField<String> placeHolderText = null;
        ObservableField<String> coinText = null;
        ObservableField<String> message = null;
        ObservableBoolean amountEnabled = null;
        Boolean checked = this.checked;
        String placeHolderTextValue = null;
        boolean hideTitle = false;
        String messageValue = null;
        int colorColorPrimary = 0;
        boolean amountEnabledValue = false;

        DonateDialogViewModel listener = this.listener;

        // 0xbb is the union of the bits whose views need values from the view model (0x1, 0x2,
        // 0x8, 0x10, 0x20, 0x80). A change to 0x4 or 0x40 alone skips all view-model reads.
        if ((dirtyFlags & 0xbbL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {
                if (listener != null) {
                    message = listener.getMessageInput();
                }
                // The call runs even when message is null, so slot 0 stops observing any field
                // from an earlier listener.
                updateRegistration(0, message);


                if (message != null) {
                    messageValue = message.get();
                }
                // character counter in the form "<length>/400"
                counterTextString = (messageValue != null ? messageValue.length() : 0) + "/400";
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (listener != null) {
                    placeHolderText = listener.getPlaceholderText();
                }
                updateRegistration(1, placeHolderText);


                if (placeHolderText != null) {
                    placeHolderTextValue = placeHolderText.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (listener != null) {
                    amountEnabled = listener.getAmountEnabled();
                }
                updateRegistration(3, amountEnabled);


                if (amountEnabled != null) {
                    amountEnabledValue = amountEnabled.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (listener != null) {
                    coinText = listener.getCoinText();
                }
                updateRegistration(4, coinText);


                if (coinText != null) {
                    coinTextValue = coinText.get();
                }
                // The title is hidden when the coin text is null or empty.
                hideTitle = TextUtils.isEmpty(coinTextValue);
            }
            // The primary colour is read only on a listener change or full rebind, and it stays 0
            // when there is no listener.
            if ((dirtyFlags & 0xa0L) != 0 && listener != null) {
                colorColorPrimary = listener.getColorPrimary();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both layouts follow the checked variable, which may be null; its null handling is
            // left to the adapter.
            ViewBindingAdapters.setVisibleIfTrue(headerLayout, checked);
            ViewBindingAdapters.setVisibleIfTrue(counterLayout, checked);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BindingAdapters.setText(titleText, coinTextValue);
            ViewBindingAdapters.setGoneIfTrue(titleText, hideTitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The included input layout gets the same view model as its form, and the checkbox
            // tint uses that view model's colour.
            this.inputLayout.setForm(listener);
            ImageBindingAdapter.setCheckTint(checkBox, colorColorPrimary);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            BindingAdapters.setText(inputField, messageValue);
            BindingAdapters.setText(counterText, counterTextString);
        }
        // The text watcher and checked listener are attached only on a full rebind, not on every
        // field change, so they are not re-added on each pass.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(inputField, null, null, null, textListener);
            CheckedBindingAdapter.setCheckedListener(checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The placeholder text is shown as the checkbox's label.
            BindingAdapters.setText(checkBox, placeHolderTextValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, amountEnabledValue);
        }
        // Runs the included layout's pending bindings after this layout's own views are updated.
        executeBindingsOn(inputLayout);
    }
}
