/*
 * Edits a shortcut text with a live "length/100" counter and a save button. The
 * ShortcutViewModel's MutableLiveData holds the text. executeBindings observes it as local field
 * 0, copies its value into the input, updates the counter, and enables the save button only for a
 * length of 1 to 100. In the other direction, the text watcher installed on a full invalidate runs
 * inputListener on each edit, which writes the input's text back into the same LiveData; that
 * change sets bit 0x1 and schedules the next pass.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingAdapter;
import app.description.editor.ShortcutViewModel;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class TitleInputBinding extends ButtonBarBinding2 {

    // Views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // Bindings
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 4 to 6, which are passed to the superclass along with the tagged
        // views in slots 1 to 3.
        viewsWithIds.put(R.id.countTextView, 4);
        viewsWithIds.put(R.id.viewLineAdd, 5);
        viewsWithIds.put(R.id.add_action_text_view, 6);
    }

    /**
     * Bits: 0x1 LiveData value changed, 0x2 model set, 0x4 full invalidate; 0x8 and 0x10 are set
     * only on executeBindings' local copy to record whether the text is empty.
     */
    private long dirtyFlags = -1L;

    public TitleInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private TitleInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (RawButton) bindings[6]
                , (RawButton) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.saveButton.setTag(null);
        this.shortcutInput.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shortcutLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x4 is the only bit that installs the text watcher, and it also falls in the 0x7
            // mask, so an invalidate refreshes the text, counter and button as well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Field Change Handlers
    private boolean onTextChanged(MutableLiveData<String> shortcutTextLive, int fieldId) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 135: {
                setActions((ShortcutViewModel) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    @Override
    public void setActions(@Nullable ShortcutViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Model Variables
        ShortcutViewModel itemModel = this.viewModel;

        // Calculations
        java.lang.String itemModelShortcutText = null;
        boolean itemModelShortcutTextNotEmpty = false;
        boolean submitEnabled = false;
        LiveData itemModelShortcutTextLive = null;
        int itemModelShortcutTextLength = 0;
        java.lang.String itemModelShortcutTextLength100 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (itemModel != null) {
                        itemModelShortcutTextLive = itemModel.getShortcutTextLive();
                    }
                    // Registers the model's LiveData as local field 0, so value changes return
                    // through onTextChanged; with no model, null is registered instead.
                    updateLiveDataRegistration(0, itemModelShortcutTextLive);


                if (itemModelShortcutTextLive != null) {
                    // The LiveData is raw, hence the cast; a LiveData with no value yields null
                    // here, and null text then counts as length 0.
                    itemModelShortcutText = (java.lang.String) itemModelShortcutTextLive.getValue();
                }


                if (itemModelShortcutText != null) {
                    itemModelShortcutTextLength = itemModelShortcutText.length();
                }


                // Example: "hello" gives "5/100", null or empty text gives "0/100", and a
                // 120-character text gives "120/100", since the count is not capped.
                itemModelShortcutTextLength100 = itemModelShortcutTextLength + "/100";


                itemModelShortcutTextNotEmpty = (itemModelShortcutTextLength) > (0);
                // These bits go only into the local copy of the flags and are used just below to
                // decide the button state.
                if(itemModelShortcutTextNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        // The submit button is enabled only for 1 to 100 characters
        boolean lengthWithinLimit = ((dirtyFlags & 0x10L) != 0) && (itemModelShortcutTextLength <= 100);
        // Example: 120 characters sets 0x10 but fails the 100 limit, so submitEnabled stays false;
        // empty text skips this branch and leaves it false.
        if ((dirtyFlags & 0x7L) != 0 && itemModelShortcutTextNotEmpty) {
            submitEnabled = lengthWithinLimit;
        }

        // Update Views
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setEnabledIfSet(this.saveButton, submitEnabled);
            // Runs on every text change, including ones that came from the user's own typing
            // through inputListener.
            TextBindingAdapter.setText(this.shortcutInput, itemModelShortcutText);
            TextBindingAdapter.setText(this.shortcutLabel, itemModelShortcutTextLength100);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full invalidate, which the constructor performs, so the watcher
            // is set per invalidate rather than per text change.
            TextBindingAdapter.setTextWatcher(this.shortcutInput, null, null, null, this.inputListener);
        }
    }
    /**
     * As a field initializer it is assigned before the constructor body calls invalidateAll, so
     * executeBindings has a listener to hand to the watcher.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the edited text back to the view model
            java.lang.String inputTextValue = TextBindingAdapter.getTextString(shortcutInput);
            ShortcutViewModel itemModel = viewModel;
            // With no model or no LiveData, the edit is not stored anywhere.
            if (itemModel != null) {
                MutableLiveData<String> itemModelShortcutTextLive = itemModel.getShortcutTextLive();
                if (itemModelShortcutTextLive != null) {
                    // LiveData.setValue must run on the main thread; the observer registered in
                    // executeBindings then reports the change to onTextChanged, which queues
                    // another pass.
                    itemModelShortcutTextLive.setValue(inputTextValue);
                }
            }
        }
    };
}
