/*
 * Two-way binds an EditText to a LoginDialogViewModel's user-name ObservableField and routes two
 * clicks to the view model. executeBindings pushes the field's value into inputField. On a full
 * rebind only, it also attaches the click listeners and queryWatcher, which writes edits back. The
 * field is registered in slot 0, so changes made elsewhere set a dirty bit and trigger another
 * pass. Clicks from clearButton and labelText reach clickItem as indexes 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.login.LoginDialogViewModel;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class SearchBarBinding extends EditTextBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final ImageView clearButton;

    private final View.OnClickListener clearListener;

    private final View.OnClickListener retryListener;

    // Writes the edited text back to the view model's user name field.
    private InverseBindingListener queryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextBindingAdapter.getText(inputField);
            LoginDialogViewModel editViewModel = SearchBarBinding.this.editViewModel;
            ObservableField<String> userNameField;
            // When no view model or field is present nothing is written, so an edit made before
            // setViewModel is dropped.
            if (editViewModel != null && (userNameField = editViewModel.getUserNameField()) != null) {
                userNameField.set(newValue);
            }
        }
    };

    /**
     * Bits: 1 means the user-name field changed, 2 a new view model and 4 a full rebind. The -1
     * keeps everything pending until the constructor's invalidateAll sets 4.
     */
    private long dirtyFlags = -1;

    public SearchBarBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onQueryChanged(ObservableField<String> observable, int fieldId) {
        // Only fieldId 0, the field's own value, counts as a change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1 << 0;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object observable,
                                    int fieldId) {
        switch (index) {
            case 0:
                return onQueryChanged((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the generated id of the bound variable
        if (135 == variableId) {
            setViewModel((LoginDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginDialogViewModel viewModel) {
        this.editViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the field from the new view model and move the slot
            // 0 registration to it.
            dirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginDialogViewModel viewModel = this.editViewModel;
        String query = null;
        ObservableField<String> userNameField = null;
        // Mask 7 matches any bit. The field is fetched again and re-registered, so a null view
        // model or null field empties slot 0 and passes a null query to setText.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                userNameField = viewModel.getUserNameField();
            }
            updateRegistration(0, userNameField);
            if (userNameField != null) {
                query = userNameField.get();
            }
        }
        // Listeners are attached only on the full-rebind bit 4, so they are set after construction
        // or invalidateAll rather than on every text change.
        if ((dirtyFlags & 4) != 0) {
            labelText.setOnClickListener(this.retryListener);
            TextBindingAdapter.addTextWatcher(this.inputField, null, null, null, this.queryWatcher);
            clearButton.setOnClickListener(this.clearListener);
        }
        if ((dirtyFlags & 7) != 0) {
            TextBindingAdapter.setText(this.inputField, query);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private SearchBarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the single observable slot, used by the user-name field.
        super(component, root, 1
                , (TextView) bindings[3]
                , (EditText) bindings[2]
        );
        this.labelText.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearButton = (ImageView) bindings[1];
        this.clearButton.setTag(null);
        setRootTag(root);
        // The listeners are created after the views are assigned and before invalidateAll, whose
        // pass attaches them. The index given here is what clickItem switches on.
        this.clearListener = new IndexedClickListener(this, 1);
        this.retryListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void clickItem(int listenerIndex, View callbackView) {
        // Index 1 comes from clearButton and calls onClickDismiss, and index 2 comes from
        // labelText and calls onClickConfirmForgetUserName. The view model is read into a local,
        // so a null one makes the click do nothing.
        switch (listenerIndex) {
            case 1: {
                LoginDialogViewModel viewModel = editViewModel;
                if (viewModel != null) {
                    viewModel.onClickDismiss();
                }
                break;
            }
            case 2: {
                LoginDialogViewModel viewModel = editViewModel;
                if (viewModel != null) {
                    viewModel.onClickConfirmForgetUserName();
                }
                break;
            }
        }
    }
}
