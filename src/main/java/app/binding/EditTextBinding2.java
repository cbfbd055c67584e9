/*
 * Binds one EditText to a DonateDialogViewModel: the form's title becomes the hint, and its
 * amountInput field is shown and edited two-way. setForm, or a change to amountInput, sets a dirty
 * bit and requests a rebind; executeBindings then rereads the form, re-registers amountInput in
 * slot 0 and pushes the text and hint into the field. textWatcher carries typed text back into
 * amountInput.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.donate4.DonateDialogViewModel;
import format.TextBindingAdapter;

public class EditTextBinding2 extends EditTextBinding {

    /**
     * No included layouts and no id lookups: mapBindings fills a single slot, the EditText at
     * index 0.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_MAP = null;
    // Writes the edited text back into form.amountInput
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires on each text change. Without a form, or without an amountInput field, the text
            // is dropped.
            java.lang.String callbackArg_0 = TextBindingAdapter.getText(input);
            // localize variables for thread safety
            ObservableField<java.lang.String> amountInput = null;
            DonateDialogViewModel form = EditTextBinding2.this.mForm;
            boolean formJavaLangObjectNull = false;

            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {
                amountInput = form.getAmountInput();

                boolean amountInputJavaLangObjectNull = false;

                amountInputJavaLangObjectNull = (amountInput) != (null);
                if (amountInputJavaLangObjectNull) {
                    // Setting the field raises slot 0, which marks bit 0x1, and the next pass
                    // writes the same text back through setText.
                    amountInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // We use a bitmask to identify dirty bindings.
    private long dirtyFlags = -1;

    public EditTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }

    private EditTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single registration slot, used by amountInput.
        super(bindingComponent, root, 1
            , (EditText) bindings[0]
            );
        this.input.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; masks 0xb and 0xa include it, so the first
                // pass sets the hint, the text and the watcher.
                dirtyFlags = 0x8L;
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

    /**
     * Accepts id 135 for the form and 104 for the enabled flag; any other id returns false. A
     * value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setForm((DonateDialogViewModel) variable);
        }
        else if (104 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable DonateDialogViewModel Form) {
        this.mForm = Form;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mEnabledFlag.
     */
    public void setEnabledFlag(@Nullable Boolean EnabledFlag) {
        this.mEnabledFlag = EnabledFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHintText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is form.getAmountInput(); only fieldId 0 marks bit 0x1.
     */
    private boolean onChangeHintText(ObservableField<java.lang.String> formAmountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String hint = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonateDialogViewModel form = this.mForm;
        java.lang.String formAmountInputGet = null;
        // Bits: 0x1 amountInput, 0x2 form replaced, 0x8 full invalidation, so 0xb means any of
        // them. The title is read only under 0xa, so an amountInput change alone leaves the hint
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                if ((form) != (null)) {
                    // read form.title
                    hint = form.getTitle();
                }
            }
            ObservableField<java.lang.String> formAmountInput = null;
            if ((form) != (null)) {
                // read form.amountInput
                formAmountInput = form.getAmountInput();
            }
            // Re-registering slot 0 drops the listener on a previous form's field. With a null
            // form the slot is cleared and the text is set to null.
            updateRegistration(0, formAmountInput);

            if (formAmountInput != null) {
                // read form.amountInput.get()
                formAmountInputGet = formAmountInput.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.input.setHint(hint);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The color filter and text watcher are applied only on full invalidation, not on
            // every text or form change.
            ViewBindingAdapters.applyColorFilterText(this.input, true);
            TextBindingAdapter.addTextWatcher(this.input, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapter.setText(this.input, formAmountInputGet);
        }
    }
}
