/*
 * Binds a list of edit-type options to a WordEditViewModel. An observed edit-type LiveData decides
 * which of four check boxes is ticked and whether the action button is enabled, and an observed
 * hint LiveData supplies the button text. Change callbacks set bits 0x1 (type) and 0x2 (hint),
 * setCheck sets 0x4, and invalidateAll sets 0x8. executeBindings takes and clears these bits under
 * the lock and updates only the views whose mask matches. Seven IndexedClickListener instances
 * route clicks to clickItem by id: four pick an edit type, two request dismissal and one calls
 * emitCount.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.wordedit.EditType;
import app.wordedit.WordEditViewModel;

public class ContentOptionsBinding extends CheckRowBinding implements IndexedClickListener.ClickHandler {

    private final RawButton actionButton;
    private final LinearLayout optionOneLayout;
    private final CheckBox optionOneCheck;
    private final LinearLayout optionTwoLayout;
    private final CheckBox optionTwoCheck;
    private final LinearLayout optionThreeLayout;
    private final CheckBox optionThreeCheck;
    private final LinearLayout optionFourLayout;
    /**
     * Used only to clear its tag in the constructor.
     */
    private final RelativeLayout rootLayout;

    // Click handlers
    private final View.OnClickListener closeClick;
    /**
     * Ids that clickItem switches on: closeClick 1, dismissClick 7, addContentClick 2,
     * updateContentClick 3, fixWordClick 4, otherClick 5, deleteClick 6.
     */
    private final View.OnClickListener dismissClick;
    private final View.OnClickListener addContentClick;
    private final View.OnClickListener updateContentClick;
    private final View.OnClickListener fixWordClick;
    private final View.OnClickListener otherClick;
    private final View.OnClickListener deleteClick;

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // optionsLayout takes slot 12, the last of the 13 slots passed to mapBindings.
        viewIdsMap.put(R.id.optionsLayout, 12);
    }
    /**
     * Bits: 0x1 type LiveData, 0x2 hint LiveData, 0x4 view model replaced, 0x8 full rebind.
     * Starting at -1 marks everything dirty until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    public ContentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdsMap));
    }

    /**
     * Slot 0. fieldId 0 is the whole-value change reported for LiveData; other ids are ignored.
     */
    private boolean onContentTypeChanged(LiveData<EditType> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1. Setting 0x2 reruns only the button-text branch (mask 0xe).
     */
    private boolean onTitleChanged(LiveData<String> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slot numbers passed to updateLiveDataRegistration: 0 for the type, 1
        // for the hint.
        switch (localFieldId) {
            case 0 :
                return onContentTypeChanged((LiveData<EditType>)object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only id 135, casting to WordEditViewModel. Other ids return false.
        if (135 == variableId) {
            setCheck((WordEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheck(WordEditViewModel viewModel) {
        this.mCheck = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model rereads both the type and the hint.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps bits that callbacks set afterwards for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Declare all variables first
        boolean type$hasValue = false;
        boolean type$add_content = false;
        boolean type$fix_word = false;
        boolean type$update_content = false;
        boolean type$other = false;
        String title$value = null;
        // Get values only if needed
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means the type changed, the model was replaced or a full rebind is due.
            // Re-registering slot 0 follows the new model's LiveData, and null drops the observer.
            if ((dirtyFlags & 0xdL) != 0) {
                // Get live data references
                LiveData<EditType> contentType = null;
                if (mCheck != null) {
                    contentType = mCheck.getType();
                }
                // Update live data references and get values
                updateLiveDataRegistration(0, contentType);
                EditType type = contentType != null ? contentType.getValue() : null;
                // With a null model, LiveData or value, the type is null, so all four comparisons
                // below are false.
                type$hasValue = type != null;

                // Assign all EditType values
                type$add_content = type == EditType.ADD_CONTENT;
                type$update_content = type == EditType.UPDATE_CONTENT;
                type$fix_word = type == EditType.FIX_WORD;
                type$other = type == EditType.OTHER;
            }
            // 0xe means the hint changed, the model was replaced or a full rebind is due.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> title = null;
                if (mCheck != null) {
                    title = mCheck.getHint();
                }
                updateLiveDataRegistration(1, title);
                title$value = title != null ? title.getValue() : null;
            }
        }
        // Set one-time bindings and listeners
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(dismissClick);
            this.actionButton.setOnClickListener(deleteClick);
            this.optionOneLayout.setOnClickListener(addContentClick);
            ViewBindingAdapters.applyColorFilterButton(this.optionOneCheck, true);
            this.optionTwoLayout.setOnClickListener(updateContentClick);
            ViewBindingAdapters.applyColorFilterButton(this.optionTwoCheck, true);
            this.optionThreeLayout.setOnClickListener(fixWordClick);
            ViewBindingAdapters.applyColorFilterButton(this.optionThreeCheck, true);
            this.optionFourLayout.setOnClickListener(otherClick);
            // rowLayout (id 1) and iconView (id 7) both end in requestDismiss.
            this.rowLayout.setOnClickListener(closeClick);
            ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
        }
        // Apply view bindings based on type
        if ((dirtyFlags & 0xdL) != 0) {
            ButtonBindingAdapter.bindEnabled(this.actionButton, type$hasValue);
            format.CheckedBindingAdapter.setChecked(this.optionOneCheck, type$add_content);
            format.CheckedBindingAdapter.setChecked(this.optionTwoCheck, type$update_content);
            format.CheckedBindingAdapter.setChecked(this.optionThreeCheck, type$fix_word);
            // checkBox, the base binding's box, is the one ticked for OTHER.
            format.CheckedBindingAdapter.setChecked(this.checkBox, type$other);
        }
        // Title binding
        if ((dirtyFlags & 0xeL) != 0) {
            // The button text comes from getHint. It is null when the model or its LiveData is
            // missing.
            actionButton.setRawButtonText(title$value);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 satisfies every mask in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View root) {
        WordEditViewModel vm = this.mCheck;
        // Each id matches the listener built in the constructor. Every case ignores the click when
        // no model is set.
        switch (viewId) {
            case 1:
                if (vm != null) vm.requestDismiss();
                break;
            case 2:
                if (vm != null) vm.setType(EditType.ADD_CONTENT);
                break;
            case 3:
                if (vm != null) vm.setType(EditType.UPDATE_CONTENT);
                break;
            case 4:
                if (vm != null) vm.setType(EditType.FIX_WORD);
                break;
            case 5:
                if (vm != null) vm.setType(EditType.OTHER);
                break;
            case 6:
                // The action button (id 6) calls emitCount. It is enabled only while a type is
                // chosen.
                if (vm != null) vm.emitCount();
                break;
            case 7:
                if (vm != null) vm.requestDismiss();
                break;
            default:
                // Do nothing for unknown view IDs
                break;
        }
    }
    private ContentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observer slots: type and hint.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.iconView.setTag(null);
        // bindings[0] holds the layout's root, which is kept only to clear its tag.
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[10];
        this.actionButton.setTag(null);
        this.optionOneLayout = (android.widget.LinearLayout) bindings[2];
        this.optionOneLayout.setTag(null);
        this.optionOneCheck = (android.widget.CheckBox) bindings[3];
        this.optionOneCheck.setTag(null);
        this.optionTwoLayout = (android.widget.LinearLayout) bindings[4];
        this.optionTwoLayout.setTag(null);
        this.optionTwoCheck = (android.widget.CheckBox) bindings[5];
        this.optionTwoCheck.setTag(null);
        this.optionThreeLayout = (android.widget.LinearLayout) bindings[6];
        this.optionThreeLayout.setTag(null);
        this.optionThreeCheck = (android.widget.CheckBox) bindings[7];
        this.optionThreeCheck.setTag(null);
        this.optionFourLayout = (android.widget.LinearLayout) bindings[8];
        this.optionFourLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // The id given to each listener is the one clickItem reads.
        this.closeClick = new IndexedClickListener(this, 1);
        this.dismissClick = new IndexedClickListener(this, 7);
        this.addContentClick = new IndexedClickListener(this, 2);
        this.updateContentClick = new IndexedClickListener(this, 3);
        this.fixWordClick = new IndexedClickListener(this, 4);
        this.otherClick = new IndexedClickListener(this, 5);
        this.deleteClick = new IndexedClickListener(this, 6);
        // Runs after every field is set, so the first rebind can attach all listeners.
        invalidateAll();
    }
}
