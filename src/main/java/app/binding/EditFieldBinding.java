/*
 * Binds an author-edit form row. An EditText shows the title held by an AuthorEditViewModel and
 * writes edits back to it. A hint and an action button change their wording with whether the name
 * is editable, and two clicks are routed to an AuthorEditContract. Setters and the title
 * observable raise bits in mDirtyFlags and request a rebind. executeBindings clears the bits under
 * the lock and refreshes only the parts those bits cover. Typed text flows back through
 * textCallback into the title field, which dirties bit 0 again and refreshes the text.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.authoredit.AuthorEditContract;
import app.authoredit.AuthorEditViewModel;
import adapters.TextViewAdapter;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class EditFieldBinding extends EditTextBinding6 implements IndexedClickListener.ClickHandler {
    /**
     * No view is located by id, so every bound view is found through its tag. mapBindings fills
     * five slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0 is the title observable, bit 1 the contract, bit 2 the form model, and bit 3 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final RawButton actionButton;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener confirmClickListener;


    public EditFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the title ObservableField registered in executeBindings. Only field id 0
     * from it sets bit 0.
     */
    private boolean markTextDirty(ObservableField<String> editText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markTextDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 stores the contract and id 135 stores the form model. Any other id is reported as
        // not set.
        if (69 == variableId) {
            setViewModel((AuthorEditContract) variable);
        } else if (135 == variableId) {
            setFormViewModel((AuthorEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AuthorEditContract viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings. The contract is only read when a click
            // arrives, so this rebind changes no view.
            mDirtyFlags |= 0b10;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setFormViewModel(AuthorEditViewModel formViewModel) {
        this.mFormViewModel = formViewModel;
        synchronized (this) {
            mDirtyFlags |= 0b100;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorEditViewModel formViewModel = this.mFormViewModel;
        ObservableField<String> titleModel = null;
        String titleText = null;
        String confirmActionString = null;
        String hintTitleString = null;

        // Mask 0b1101 covers the title, the form model or an invalidation. For example, a title
        // change alone (1) skips the editable check but still re-reads the text.
        if ((dirtyFlags & 0b1101) != 0) {
            if ((dirtyFlags & 0b1100) != 0) {
                // A null form model leaves this false, which selects the second string of each
                // pair below.
                boolean canAlias = false;
                if (formViewModel != null) {
                    // read formViewModel.isNameEditable()
                    canAlias = formViewModel.getNameEditable();
                }
                if ((dirtyFlags & 0b1100) != 0) {
                    if (canAlias) {
                        dirtyFlags |= 0b10100000L;
                    } else {
                        dirtyFlags |= 0b1010000;
                    }
                }


                // Hint and button text are chosen by the same flag, so they always switch
                // together.
                hintTitleString = hintView.getResources().getString(canAlias ? 2131952678 : 2131952365);
                confirmActionString = canAlias ? actionButton.getResources().getString(2131951694) : actionButton.getResources().getString(2131951658);
            }


            if (formViewModel != null) {
                // read formViewModel.getTitle()
                titleModel = formViewModel.getTitle();
            }
            // Registering slot 0 with the current title field replaces any earlier one, so
            // swapping the form model stops the old title from dirtying this binding. A null title
            // unregisters the slot.
            updateRegistration(0, titleModel);

            if (titleModel != null) {
                // read formViewModel.getTitle().get()
                titleText = titleModel.get();
            }
        }
        if ((dirtyFlags & 0b1101) != 0) {
            TextViewAdapter.setText(this.inputField, titleText);
        }
        // Listeners are installed only on a full invalidation, which the constructor triggers
        // once. Later model changes keep using the same listeners.
        if ((dirtyFlags & 0b1000) != 0) {
            // The last argument is the inverse listener, so each user edit calls
            // textCallback.onChange.
            TextViewAdapter.setTextWatcher(this.inputField, null, null, null, this.textCallback);
            this.actionButton.setOnClickListener(this.confirmClickListener);
            this.labelView.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0b1100) != 0) {
            this.actionButton.setRawButtonText(confirmActionString);
            TextViewAdapter.setText(this.hintView, hintTitleString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Index 1 comes from labelView's listener and calls confirm(). Index 2 comes from
     * actionButton's listener and calls submit(). A null contract ignores the click.
     */
    @Override
    public final void clickItem(int item, View view) {
        switch (item) {
            case 1:
                AuthorEditContract listenerViewModel = mViewModel;
                if ((listenerViewModel) != null) {
                    listenerViewModel.confirm();
                }
                return;
            case 2:
                listenerViewModel = mViewModel;
                if (listenerViewModel != null) {
                    listenerViewModel.submit();
                }
                break;
        }
    }


    // writes the edited text back into the form view model's title
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The form model and its title are read at the moment of the edit, so text typed while
            // either is null is not stored. Setting the title fires the observable and sets bit 0.
            String titleText = TextViewAdapter.getText(inputField);
            AuthorEditViewModel formViewModel = EditFieldBinding.this.mFormViewModel;
            if ((formViewModel) != null) {
                ObservableField<String> titleModel = formViewModel.getTitle();
                if (titleModel != null) {
                    titleModel.set(titleText);
                }
            }
        }
    };

    /**
     * Each slot in bindings is a tag index: 0 is the root, 1 and 2 are text views, 3 is the input
     * and 4 is the action button. textCallback, though written further down, is already assigned
     * when this body runs, because instance initializers run first.
     */
    private EditFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (RawButton) bindings[4];
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new IndexedClickListener(this, 1);
        // Each IndexedClickListener carries an index that is routed back to clickItem on this
        // binding.
        this.confirmClickListener = new IndexedClickListener(this, 2);
        // Sets bit 3, so the first pass installs the listeners and binds every text.
        invalidateAll();
    }

    /**
     * This field is static, so it is already null when the public constructor passes it to
     * mapBindings. Null means there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
}
