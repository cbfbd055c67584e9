/*
 * Binds a search input row to two variables. InputStatus supplies the hint, the search text and a
 * flag for whether the clear control is visible, and InputOption handles editor actions and the
 * three click targets. The observable fields of InputStatus are registered in slots 0 and 1 during
 * executeBindings, and their changes, like the two setters, set bits in mDirtyFlags before a
 * rebind. Text flows both ways: executeBindings writes the observed text into the EditText, and an
 * inverse listener copies typed text back into the same ObservableField. clickItem routes the
 * cancel, submit and clear clicks to InputOption.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import format.BindingAdapters;
import chapterlist.ui.InputOption;
import chapterlist.ui.InputStatus;
import app.ui.listener.IndexedClickListener;

/**
 * ClickHandler lets the three IndexedClickListener instances call clickItem with their source ids.
 */
public class SearchBarBinding5  extends InputFormBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.buttonContainer is mapped to slot 5, so mapBindings finds that LinearLayout by its
        // id instead of by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonContainer, 5);
    }

    /**
     * Bits: 0x1 search text changed, 0x2 clear-visibility flag changed, 0x4 new inputOption, 0x8
     * new inputStatus, 0x10 full refresh. The starting value of -1 marks everything dirty until
     * invalidateAll in the constructor sets 0x10.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final RelativeLayout mboundView4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    // inverse binding
    private InverseBindingListener messageInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // current text of messageInput
            String textValue = BindingAdapters.getTextString(messageInput);
            // inputStatus.content
            ObservableField<String> inputStatusContent = null;
            // inputStatus
            InputStatus inputStatus = SearchBarBinding5.this.inputStatus;
            // inputStatus != null
            boolean inputStatusJavaLangObjectNull = false;

            inputStatusJavaLangObjectNull = (inputStatus) != (null);
            if (inputStatusJavaLangObjectNull) {

                inputStatusContent = inputStatus.searchTextField();

                if (inputStatusContent != null) {
                    // inputStatus.content.set(value)
                    inputStatusContent.set(((String) (textValue)));
                }
            }
        }
    };

    public SearchBarBinding5(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped: five are found by binding tags and slot 5 is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[5]
        );
        this.sendButton.setTag(null);
        this.messageInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new IndexedClickListener(this, 2);
        mCallback9 = new IndexedClickListener(this, 3);
        mCallback7 = new IndexedClickListener(this, 1);
        // Schedules the first full bind, so the listeners and the text watcher are attached before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x1b, 0x18, 0x19, 0x1a, 0x14 and 0x10)
                // includes 0x10, so this bit alone reruns every block.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted and each is routed to its own setter; any other id returns
        // false.
        if (69 == variableId) {
            setInputOption((InputOption) variable);
        }
        else if (135 == variableId) {
            setInputStatus((InputStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputOption(InputOption InputOption) {
        this.inputOption = InputOption;
        synchronized(this) {
            // 0x4 appears only in the 0x14 mask, so a new InputOption only re-attaches the editor
            // action listener; the click handlers already read inputOption at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setInputStatus(InputStatus InputStatus) {
        this.inputStatus = InputStatus;
        synchronized(this) {
            // 0x8 appears in the hint, text and visibility masks, so a new InputStatus re-reads
            // all three values and moves both registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the search-text ObservableField and slot 1 is the ObservableBoolean for the
        // clear control, matching the updateRegistration calls; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<String> Content, int fieldId) {
        // Only a whole-object notification (BR._all), which ObservableField sends on set, marks
        // the text as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean Enabled, int fieldId) {
        // 0x2 is only in the 0x1a mask, so toggling the flag changes only the visibility of
        // mboundView4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxEnableContent = null;
        String inputStatusHint = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableEnabled = false;
        InputStatus inputStatus = this.inputStatus;
        InputOption inputOption = this.inputOption;
        int JavaLangObjectRcnAndroidxDatabindingViewDataBindingSafeUnboxEnableEnabled1View = 0;

        // 0x1b leaves out 0x4, because an InputOption change needs no computed values, only the
        // write in the 0x14 block.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    // read inputStatus.hint
                    inputStatusHint = (((inputStatus) != null) ? inputStatus.statusText() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField<String> inputStatusContent = null;

                    if (inputStatus != null) {
                        // read inputStatus.content
                        inputStatusContent = inputStatus.searchTextField();
                    }
                    // Registering on every pass moves the slot 0 observer to the current status's
                    // field, or removes it when the status or the field is null.
                    updateRegistration(0, inputStatusContent);


                    // With no status or no field the text stays null, and null is what is passed
                    // to setText.
                    if (inputStatusContent != null) {
                        // read inputStatus.content.get()
                        androidxDatabindingViewDataBindingSafeUnboxEnableContent = inputStatusContent.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableBoolean inputStatusEnable = null;

                    if (inputStatus != null) {
                        // read inputStatus.enable
                        inputStatusEnable = inputStatus.clearVisibleState();
                    }
                    updateRegistration(1, inputStatusEnable);


                    if (inputStatusEnable != null) {
                        // read inputStatus.enable.get()
                        androidxDatabindingViewDataBindingSafeUnboxEnableEnabled = inputStatusEnable.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxEnableEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // inputStatus.enable.get() ? View.VISIBLE : View.GONE
                    JavaLangObjectRcnAndroidxDatabindingViewDataBindingSafeUnboxEnableEnabled1View = ((androidxDatabindingViewDataBindingSafeUnboxEnableEnabled) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Wiring done once on a full refresh; setTextWatcher installs only the inverse
            // listener, with the three per-edit callbacks passed as null.
            this.sendButton.setOnClickListener(mCallback7);
            BindingAdapters.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageInputandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.messageInput.setHint(inputStatusHint);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // InputOption itself serves as the editor action listener, so setting it to null
            // removes the listener.
            this.messageInput.setOnEditorActionListener(inputOption);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Writes the observed text into the EditText; this also runs after the inverse
            // listener has updated the field.
            BindingAdapters.setText(this.messageInput, androidxDatabindingViewDataBindingSafeUnboxEnableContent);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView4.setVisibility(JavaLangObjectRcnAndroidxDatabindingViewDataBindingSafeUnboxEnableEnabled1View);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each case reads the current variables at click time and does nothing when a variable it
        // needs is null.
        switch(sourceId) {
            case 1: {
                // inputOption
                InputOption inputOption = this.inputOption;
                // inputOption != null
                boolean inputOptionJavaLangObjectNull = false;

                inputOptionJavaLangObjectNull = (inputOption) != (null);
                if (inputOptionJavaLangObjectNull) {
                        // inputOption.onCancelClicked()
                        inputOption.onCancelClicked();
                }
                break;
            }
            // Submitting needs both variables because the query comes from inputStatus.getText();
            // if either is null the click is dropped.
            case 2: {
                // inputOption
                InputOption inputOption = this.inputOption;
                // inputOption != null
                boolean InputOptionJavaLangObjectNull = (inputOption) != (null);
                // inputStatus != null
                boolean inputStatusJavaLangObjectNull = false;
                InputStatus inputStatus = this.inputStatus;
                inputStatusJavaLangObjectNull = (inputStatus) != (null);
                // (inputOption != null) && (inputStatus != null)
                boolean inputOptionJavaLangObjectNullInputStatusJavaLangObjectNull = false;

                inputOptionJavaLangObjectNullInputStatusJavaLangObjectNull = (InputOptionJavaLangObjectNull) && (inputStatusJavaLangObjectNull);
                if (inputOptionJavaLangObjectNullInputStatusJavaLangObjectNull) {
                        // inputOption.onSearchSubmitted(inputStatus.text)
                        inputOption.onSearchSubmitted((inputStatus.getText()));
                }
                break;
            }
            case 3: {
                // inputOption
                InputOption inputOption = this.inputOption;
                // inputOption != null
                boolean inputOptionJavaLangObjectNull = false;

                inputOptionJavaLangObjectNull = (inputOption) != (null);
                if (inputOptionJavaLangObjectNull) {
                        // inputOption.onClearClicked()
                        inputOption.onClearClicked();
                }
                break;
            }
        }
    }
}
