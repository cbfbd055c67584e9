/*
 * Binds a name form model and a step listener to a layout of two edit fields, four text labels and
 * three buttons. Typing in either edit field is copied back into an observable field of the model
 * by an inverse listener, and four observed model fields are redisplayed, formatted by the model,
 * whenever they change. Setters and field callbacks record dirty bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings takes and clears those bits, then reads and
 * writes only what they select. Button clicks come back through clickItem, which passes the
 * current model to one of three step methods on the listener.
 */
package app.binding;

import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.VisibilityBindingAdapter;
import app.briderix.FormStepListener;
import app.briderix.NameErrorType;
import app.briderix.NovelNameFormView;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class EditorBinding3 extends ContentActionsBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings below gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 10 and 11 hold these two labels, which the superclass constructor receives as
        // bindings[10] and bindings[11].
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.textView3, 11);
    }

    private final ConstraintLayout rootLayout;
    private final RawButton confirmButton;
    private final View.OnClickListener previewClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener removeClickListener;
    /**
     * Runs when commentInput's text changes and writes it into the model's yourNameField, not into
     * a comment field. If the model or that field is null, the typed text is dropped.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tmp = format.BindingAdapters.getText(commentInput);
            NovelNameFormView novelNameFormView = EditorBinding3.this.primaryModel;
            if (novelNameFormView != null) {
                ObservableField<String> yourNameField = novelNameFormView.getYourNameField();
                if (yourNameField != null) {
                    yourNameField.set(tmp);
                }
            }
        }
    };
    /**
     * Same as nameWatcher, but copies replyInput's text into the model's statusField.
     */
    private InverseBindingListener subtitleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tmp = format.BindingAdapters.getText(replyInput);
            NovelNameFormView novelNameFormView = EditorBinding3.this.primaryModel;
            if (novelNameFormView != null) {
                ObservableField<String> statusField = novelNameFormView.getStatusField();
                if (statusField != null) {
                    statusField.set(tmp);
                }
            }
        }
    };
    // bits 0-3 track the observed fields, 4-6 the variables, 7 a full rebind
    private long mDirtyFlags = -1L;

    public EditorBinding3(DataBindingComponent bindingComponent, View root) {
        // Twelve slots are mapped, indices 0 to 11, which the private constructor casts to views
        // one by one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EditorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can track, matching registrations
        // 0 to 3 in executeBindings.
        super(bindingComponent, root, 4, (RawButton) bindings[9], (EditText) bindings[1], (EditText) bindings[4], (RawButton) bindings[8], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
        // Tags only served mapBindings in locating views, so each mapped view's tag is cleared.
        this.sendButton.setTag(null);
        this.commentInput.setTag(null);
        this.replyInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (RawButton) bindings[7];
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Each listener carries the index that clickItem switches on: 1 for save, 2 for preview
        // and 3 for remove.
        this.previewClickListener = new IndexedClickListener(this, 2);
        this.saveClickListener = new IndexedClickListener(this, 1);
        this.removeClickListener = new IndexedClickListener(this, 3);
        // Sets bit 7 so the first executeBindings wires listeners and fills every view.
        invalidateAll();
    }

    private boolean onFirstItemChanged(ObservableField<NameErrorType> observable, int fieldId) {
        // Only a whole-value notification, id 0, which is what ObservableField.set sends, marks
        // the field dirty. Any other id is reported as unhandled.
        if (fieldId != 0) return false;
        synchronized (this) {
            // Bit 1 (value 1) belongs to the nameField registered as local field 0.
            mDirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onSecondTextChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            // Bit 2 (value 2) belongs to statusField, registered as local field 1.
            mDirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onSecondItemChanged(ObservableField<NameErrorType> observable, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            // Bit 4 (value 8) belongs to nameError, registered as local field 3.
            mDirtyFlags |= 8L;
            return true;
        }
    }

    private boolean onFirstTextChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            // Bit 3 (value 4) belongs to yourNameField, registered as local field 2.
            mDirtyFlags |= 4L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local ids are the registration slots used in executeBindings, so each case must stay
        // paired with the field registered under the same slot.
        switch (localFieldId) {
            case 0:
                return onFirstItemChanged((ObservableField<NameErrorType>) observable, fieldId);
            case 1:
                return onSecondTextChanged((ObservableField<String>) observable, fieldId);
            case 2:
                return onFirstTextChanged((ObservableField<String>) observable, fieldId);
            case 3:
                return onSecondItemChanged((ObservableField<NameErrorType>) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an id not matched here, so the caller knows this binding has no such
        // variable.
        if (69 == variableId) {
            setSecondaryModel((FormStepListener) variable);
        } else if (103 == variableId) {
            setFlag((Boolean) variable);
        } else if (135 == variableId) {
            setPrimaryModel((NovelNameFormView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondaryModel(FormStepListener secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setPrimaryModel(NovelNameFormView primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean flag = this.flag;
        NovelNameFormView primaryModel = this.primaryModel;
        NameErrorType primaryModelNameErrorType = null;
        String primaryModelFormatName = null;
        String timingBindingGetStatusFld = null;
        String primaryModelFormatString2 = null;
        String errorFormatName = null;
        String primaryModelFormatString = null;
        String timingBindingGetYourNameField = null;
        NameErrorType timingBindingGetNameErrorTyp = null;

        // 0xcf covers bits 0 to 3, 6 and 7. For example, dirtyFlags of 32 (only flag set) gives 32
        // & 0xcf = 0, so no model field is read.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                {
                    ObservableField<NameErrorType> timingBindingGetNameField = null;
                    if (primaryModel != null) {
                        timingBindingGetNameField = primaryModel.getNameField();
                    }
                    // Registering slot 0 is done even when the field is null, so the old field
                    // stops notifying this binding. Its later changes then arrive as bit 1.
                    updateRegistration(0, timingBindingGetNameField);
                    if (timingBindingGetNameField != null) {
                        timingBindingGetNameErrorTyp = timingBindingGetNameField.get();
                    }
                    if (primaryModel != null) {
                        // formatName is called with the field's value, which may be null when the
                        // field itself is missing.
                        primaryModelFormatName = primaryModel.formatName(timingBindingGetNameErrorTyp);
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                {
                    ObservableField<String> timingBindingGetStatusField = null;
                    if (primaryModel != null) {
                        timingBindingGetStatusField = primaryModel.getStatusField();
                    }
                    updateRegistration(1, timingBindingGetStatusField);
                    if (timingBindingGetStatusField != null) {
                        timingBindingGetStatusFld = timingBindingGetStatusField.get();
                    }
                    if (primaryModel != null) {
                        primaryModelFormatString2 = primaryModel.formatStatus(timingBindingGetStatusFld);
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                {
                    ObservableField<String> timingBindingGetYourNameFiel = null;
                    if (primaryModel != null) {
                        timingBindingGetYourNameFiel = primaryModel.getYourNameField();
                    }
                    updateRegistration(2, timingBindingGetYourNameFiel);
                    if (timingBindingGetYourNameFiel != null) {
                        timingBindingGetYourNameField = timingBindingGetYourNameFiel.get();
                    }
                    if (primaryModel != null) {
                        primaryModelFormatString = primaryModel.formatYourName(timingBindingGetYourNameField);
                    }
                }
            }
            // With dirtyFlags 8, which is only a nameError change, 8 & 0xc8 is nonzero while 8 &
            // 0xc1 = 0, so footerText alone is refreshed.
            if ((dirtyFlags & 0xc8L) != 0) {
                {
                    ObservableField<NameErrorType> timingBindingGetNameError = null;
                    if (primaryModel != null) {
                        timingBindingGetNameError = primaryModel.getNameError();
                    }
                    updateRegistration(3, timingBindingGetNameError);
                    if (timingBindingGetNameError != null) {
                        primaryModelNameErrorType = timingBindingGetNameError.get();
                    }
                    if (primaryModel != null) {
                        errorFormatName = primaryModel.formatName(primaryModelNameErrorType);
                    }
                }
            }
        }
        // Bit 7 is set only by invalidateAll, so listeners and text watchers are attached on a
        // full rebind, not on each field change.
        if ((dirtyFlags & 0x80L) != 0) {
            // sendButton gets index 3, so it ends up in onStepTwo.
            this.sendButton.setOnClickListener(this.removeClickListener);
            BindingAdapters.setTextWatcher(this.commentInput, null, null, null, nameWatcher);
            BindingAdapters.setTextWatcher(this.replyInput, null, null, null, subtitleWatcher);
            this.confirmButton.setOnClickListener(this.saveClickListener);
            this.cancelButton.setOnClickListener(this.previewClickListener);
        }
        // The same mask as the yourNameField block, so the edit field and its formatted label
        // change together.
        if ((dirtyFlags & 0xc4L) != 0) {
            format.BindingAdapters.setText(this.commentInput, timingBindingGetYourNameField);
            format.BindingAdapters.setText(this.subtitleText, primaryModelFormatString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            format.BindingAdapters.setText(this.replyInput, timingBindingGetStatusFld);
            format.BindingAdapters.setText(this.countText, primaryModelFormatString2);
        }
        // 0xa0 is bit 7 or bit 5, so visibility follows flag on a full rebind or after setFlag.
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.confirmButton, flag);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            format.BindingAdapters.setText(this.statusText, primaryModelFormatName);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            format.BindingAdapters.setText(this.footerText, errorFormatName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit at all, including one for secondaryModel that no view reads, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with bit 7 alone. Every mask in executeBindings includes 0x80,
            // so each block still runs.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            // Index 1 belongs to confirmButton and calls onStepThree.
            case 1: {
                FormStepListener secondaryModel = this.secondaryModel;
                NovelNameFormView primaryModel = this.primaryModel;
                if (secondaryModel != null) {
                    secondaryModel.onStepThree(primaryModel);
                }
                break;
            }
            // Index 2 belongs to cancelButton and calls onStepOne.
            case 2: {
                FormStepListener secondaryModel = this.secondaryModel;
                NovelNameFormView primaryModel = this.primaryModel;
                if (secondaryModel != null) {
                    secondaryModel.onStepOne(primaryModel);
                }
                break;
            }
            // Index 3 belongs to sendButton and calls onStepTwo.
            case 3: {
                FormStepListener secondaryModel = this.secondaryModel;
                NovelNameFormView primaryModel = this.primaryModel;
                if (secondaryModel != null) {
                    secondaryModel.onStepTwo(primaryModel);
                }
                break;
            }
        }
    }
}
