/*
 * Binds a row with one RawButton: its text follows the send-button text field of a
 * VerifyCodeViewModel, and a tap calls onConfirm on an ArticleStatusBinding handler. setFirstItem
 * and setSecondItem store the two variables (ids 135 and 69), set dirty bits and request a rebind.
 * The text ObservableField is watched through local slot 0, so its changes also set a bit through
 * onFieldChange. executeBindings clears the flags under the lock, re-registers the current field,
 * then pushes the text and, on a full rebind, the click listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import auth.verify.VerifyCodeViewModel;

import app.twofactor.ArticleStatusBinding;

public class ButtonRowBinding extends SelectionBinding implements
        IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout container;
    private final RawButton actionButton;
    private long dirtyFlags = -1L;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }


    /**
     * Sets bit 0x1 only for fieldId 0, the whole-object change an ObservableField reports on set;
     * returning true asks the framework for a rebind, and any other id is ignored.
     */
    private boolean onChangeText(ObservableField<String> textLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeText((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setSecondItem((ArticleStatusBinding) variable);
        } else if (135 == variableId) {
            this.setFirstItem((VerifyCodeViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSecondItem(ArticleStatusBinding handler) {

        this.secondSelection = handler;
        // Dirty bits used here: 0x1 text field changed, 0x2 handler, 0x4 view model, 0x8 full
        // rebind.
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }


    @Override
    public void setFirstItem(VerifyCodeViewModel viewModel) {

        this.firstSelection = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VerifyCodeViewModel viewModel = this.firstSelection;
        ObservableField<String> textLiveData = null;
        String text = null;
        // Mask 0xd covers 0x1, 0x4 and 0x8, so the text is re-read when the field changes, the
        // view model changes or everything is invalidated; a handler change (0x2) alone skips this
        // block.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (viewModel != null) {
                textLiveData = viewModel.getSendButtonText();
            }

            // Re-registering slot 0 with the current field, or null, moves observation to the new
            // view model's field so the previous one stops triggering rebinds.
            this.updateRegistration(0, textLiveData);
            if (textLiveData != null) {
                text = textLiveData.get();
            }
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // With a null view model or null field, text stays null and null is passed to the
            // button.
            this.actionButton.setRawButtonText(text);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone also refreshes the text, because 0xd includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    private final View.OnClickListener clickListener;

    @Override
    public final void clickItem(int position, View view) {
        // Copies the handler into a local so the check and call agree; with no handler the tap is
        // dropped.
        final ArticleStatusBinding handler = this.secondSelection;

        if (handler != null) {
            handler.onConfirm();
            return;
        }
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot that executeBindings uses for the text field.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (RawButton) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);

        // Index 1 is what clickItem receives; it ignores the position since this row has a single
        // listener.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
