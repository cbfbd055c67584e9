/*
 * Binds a consent option row, with a title, a description, a warning text and a two-button
 * RadioGroup, all driven by a ConsentItem. Three observables on the item (accept status, opacity
 * and accept selection) are registered as local fields 0 to 2. A change in any of them marks its
 * own dirty bit and updates only the views that depend on it. Checking a radio button writes its
 * id back into the item's selection through an inverse listener, so the selection flows both ways
 * between item and group.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.binding.format.ListenerBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.consent.ConsentChoice;
import app.consent.ConsentItem;

public class RadioGroupBinding extends RadioOptionsBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final LinearLayout mainLayout;
    private final TextView pagesText;
    private final TextView subtitleText;
    private final TextView titleText;
    // writes the checked radio button back to the view model
    private InverseBindingListener checkedChangeListener;
    // values
    private long dirtyFlags = 0xffffffffffffffffL;

    public RadioGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1 to 3 are the title, subtitle and warning texts, 4
        // is the RadioGroup and 5 and 6 are its two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observed slot for each observable registered in
        // executeBindings.
        super(bindingComponent, root, 3, (RadioGroup) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[6]);

        // Inverse half of the two-way binding: it copies the group's checked button id into
        // acceptSelection. With no item, or no selection observable, the change is dropped.
        this.checkedChangeListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                int id = option.getCheckedRadioButtonId();

                // Assign to observable variable
                ConsentItem consentItem = options;
                if (consentItem != null) {
                    ObservableField<Integer> observable = consentItem.getAcceptSelection();
                    if (observable != null) {
                        // Setting the observable notifies onSelectionChanged, which marks bit 4,
                        // so the next pass calls setCheckedId with this same id.
                        observable.set(id);
                    }
                }
            }
        };
        this.option.setTag(null);
        this.optionTrue.setTag(null);
        this.optionFalse.setTag(null);
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.pagesText = (TextView) bindings[3];
        this.pagesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0, the accept status, sets bit 1 when the field id is 0; other field ids are
     * ignored.
     */
    private boolean onStateChanged(ObservableField<ConsentChoice> localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the opacity, sets bit 2 under the same field id rule.
     */
    private boolean onFloatChanged(ObservableFloat localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the selection, sets bit 4 under the same field id rule.
     */
    private boolean onSelectionChanged(ObservableField<Integer> localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change to the handler for its slot; these slot numbers must match the first
     * argument of each updateRegistration call in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onStateChanged((ObservableField<ConsentChoice>) object, fieldId);
            }
            case 1: {
                return onFloatChanged((ObservableFloat) object, fieldId);
            }
            case 2: {
                return onSelectionChanged((ObservableField<Integer>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((ConsentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 8 marks a new item. Every mask in executeBindings except 16 includes it, so text,
     * padding, visibility, opacity and selection are all recomputed.
     */
    public void setViewModel(ConsentItem options) {
        this.options = options;

        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        ConsentItem options = this.options;
        int optionsTextPadding = 0,
                acceptSelection = 0;
        boolean visiblePageText = false;
        Spanned consentDescription = null;
        String warningMessage = null,
                consentName = null;
        float mainOpacity = 0.0f;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // For ConsentItem
        if ((dirtyFlags & 31) != 0) {
            // Each mask is bit 16 (full invalidation) plus bit 8 (new item) plus at most one
            // observable bit: 25 adds bit 1 for status, 26 adds bit 2 for opacity, 28 adds bit 4
            // for selection, and 24 has none. For example, an opacity change alone gives
            // dirtyFlags 2, so only the blocks using mask 26 run and only the bottom margin is
            // set.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<ConsentChoice> state_optionsAcceptStatusField4 = null;
                if (options != null) {
                    state_optionsAcceptStatusField4 = options.getAcceptStatus();
                }

                // Registering on every pass moves the listener from the previous item's observable
                // to the current one, or drops it when the item or the field is null.
                updateRegistration(0, state_optionsAcceptStatusField4);

                ConsentChoice consentChoice = null;
                if (state_optionsAcceptStatusField4 != null) {
                    consentChoice = state_optionsAcceptStatusField4.get();
                }

                // The warning text is shown only when the status is NOT_ACCEPT; a null item or a
                // null status hides it.
                visiblePageText = (consentChoice == ConsentChoice.NOT_ACCEPT);
            }

            if ((dirtyFlags & 26) != 0) {
                ObservableFloat opacity_optionsOpacity = null;
                if (options != null) {
                    opacity_optionsOpacity = options.getOpacity();
                }

                // mainOpacity stays 0.0 when there is no item or no opacity observable.
                updateRegistration(1, opacity_optionsOpacity);
                if (opacity_optionsOpacity != null) {
                    mainOpacity = opacity_optionsOpacity.get();
                }
            }

            // For ConsentItem.getConsentDescription();
            if ((dirtyFlags & 24) != 0) {
                // These getters are not observed, so they are read only on bits 8 or 16; later
                // changes to them appear only after a new setViewModel or invalidateAll.
                if (options != null) {
                    optionsTextPadding = options.getTextPaddingRes();
                    consentDescription = options.getConsentDescription();
                    consentName = options.getConsentName();
                    warningMessage = options.getWarningMessage();
                }
            }

            if ((dirtyFlags & 28) != 0) {
                ObservableField<Integer> optionsAcceptSelection = null;
                if (options != null) {
                    optionsAcceptSelection = options.getAcceptSelection();
                }
                updateRegistration(2, optionsAcceptSelection);

                Integer value = null;
                if (optionsAcceptSelection != null) {
                    value = optionsAcceptSelection.get();
                }
                // safeUnbox turns a null selection into 0, which is then passed to the group as
                // the checked id.
                acceptSelection = ViewDataBinding.safeUnbox(value);
            }
        }

        // For ConsentItem.getAcceptSelection();
        if ((dirtyFlags & 28) != 0) {
            // Pushes the selection into the group when the item, its selection or a full refresh
            // changes.
            ListenerBindingAdapter.setCheckedId(this.option, acceptSelection);
        }

        if ((dirtyFlags & 16) != 0) {
            // The inverse listener is attached only on bit 16, a full invalidation, which the
            // constructor triggers.
            ListenerBindingAdapter.setCheckedChangeListener(this.option, null, this.checkedChangeListener);
        }

        // For ConsentItem.getConsentDescription();
        if ((dirtyFlags & 24) != 0) {
            // Both buttons get the same padding resource from the item.
            ImageBindingAdapter.setTextPaddingRes(this.optionTrue, optionsTextPadding);
            ImageBindingAdapter.setTextPaddingRes(this.optionFalse, optionsTextPadding);
            BindingAdapters.setText(this.titleText, consentName);
            BindingAdapters.setText(this.subtitleText, consentDescription);
            BindingAdapters.setText(this.pagesText, warningMessage);
        }

        // For ConsentItem.getOpacity();
        if ((26 & dirtyFlags) != 0) {
            // Runs for opacity changes as well as for new items, passing the current opacity value
            // to setBottomMargin.
            ViewBindingAdapters.setBottomMargin(this.mainLayout, mainOpacity);
        }

        // For ConsentItem.getAcceptStatusField();
        if ((25 & dirtyFlags) != 0) {
            // Runs for status changes as well as for new items.
            ViewBindingAdapters.setVisibleIfTrue(this.pagesText, visiblePageText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone satisfies every mask in executeBindings, since each one includes 16, so
            // a full invalidation recomputes all views.
            dirtyFlags = 16;
        }
        requestRebind();
    }
}
