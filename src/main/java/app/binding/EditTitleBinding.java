/*
 * Binds an editable title form to a TitleInputItem: counter, title, hint, length limit and line
 * count flow one way, and the input text syncs both ways with the model's text ObservableField.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the lock and pushes just the groups whose
 * bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextViewBindings;
import app.createlist.thumbnail.TitleInputItem;

public class EditTitleBinding extends EditTextBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Writes text typed into inputEdit back to the model's text value
    private InverseBindingListener mTitleModelTextValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // A null model or a null text field drops the edit; nothing is stored until a model
            // with a text field is bound.
            String text = TextViewBindings.getTextString(inputEdit);
            TitleInputItem titleModel = mViewModel;
            if (titleModel != null) {
                ObservableField<String> textValue = titleModel.getTextValue();
                if (textValue != null) {
                    textValue.set(text);
                }
            }
        }
    };
    /**
     * Bit 0x1 means the counter observable changed, 0x2 the text observable changed, 0x4 a new
     * model was set and 0x8 a full invalidation. The field starts at -1, every bit, until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout contentLayout;
    private final TextView titleView;

    public EditTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, slot 0 for the counter value and slot 1 for the
        // text value, as registered in executeBindings; bindings slot 3 becomes titleText and slot
        // 2 becomes inputEdit.
        super(bindingComponent, root, 2, (TextView) bindings[3], (EditText) bindings[2]);
        this.titleText.setTag(null);
        this.inputEdit.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered to the counter-value observable, so its changes set bit 0x1;
            // slot 1 is the text-value observable and sets 0x2.
            case 0: {
                return onChangeTitleModelTitle((ObservableField<String>) object, fieldId);

            }
            case 1: {
                return onChangeTitleModelHint((ObservableField<String>) object, fieldId);

            }
        }
        return false;
    }

    private boolean onChangeTitleModelTitle(ObservableField<String> Streaming, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleModelHint(ObservableField<String> Streaming, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 135: {

                setTitleModel((TitleInputItem) variable);

                return true;
            }
        }
        return false;
    }

    public void setTitleModel(TitleInputItem TitleModel) {
        this.mViewModel = TitleModel;
        synchronized (this) {
            // Bit 0x4 lies in all three group masks below (0xd, 0xc and 0xe), so a new model
            // refreshes every view.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleInputItem titleModel = this.mViewModel;
        String titleModelCounterValueGet = null;
        String titleModelTitleGet = null;
        String titleModelTextValueGet = null;
        String titleModelHintGet = null;
        int titleModelMaxLength = 0;
        int titleModelLines = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> titleModelCounterValue = null;
                if (titleModel != null) {
                    titleModelCounterValue = titleModel.getCounterValue();
                }
                // Registering null as well drops the listener on a previous model's observable, so
                // its later changes no longer dirty this binding.
                updateRegistration(0, titleModelCounterValue);
                if (titleModelCounterValue != null) {
                    titleModelCounterValueGet = titleModelCounterValue.get();
                }
            }
            // These four values come from plain getters and are not observed, so they refresh only
            // on a new model or a full invalidation (0xc = 0x4|0x8). With no model, the null and 0
            // defaults above are applied.
            if ((dirtyFlags & 0xcL) != 0 && titleModel != null) {
                titleModelTitleGet = titleModel.getTitle();
                titleModelMaxLength = titleModel.getMaxLength();
                titleModelLines = titleModel.getLines();
                titleModelHintGet = titleModel.getDescriptionHint();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> titleModelTextValue = null;
                if (titleModel != null) {
                    titleModelTextValue = titleModel.getTextValue();
                }
                updateRegistration(1, titleModelTextValue);
                if (titleModelTextValue != null) {
                    titleModelTextValueGet = titleModelTextValue.get();
                }
            }
        }
        // Example: a counter change alone sets 0x1. Then 0x1 & 0xd is nonzero while 0x1 & 0xc and
        // 0x1 & 0xe are zero, so only the counter text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindings.setText(this.titleText, titleModelCounterValueGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputEdit.setHint(titleModelHintGet);
            TextViewBindings.setMaxLength(this.inputEdit, titleModelMaxLength);
            this.inputEdit.setMinLines(titleModelLines);
            TextViewBindings.setText(this.titleView, titleModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindings.setText(this.inputEdit, titleModelTextValueGet);
        }
        // The watcher is set only on a full invalidation, not on each model change. It reads
        // mViewModel at the time of each edit, so it follows whatever model is bound later.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindings.setTextWatcher(this.inputEdit, null, null, null, mTitleModelTextValueAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x8 alone suffices because every group mask includes
            // it.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
