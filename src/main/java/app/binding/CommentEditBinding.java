/*
 * Binds a description-editing layout to a CreateShortcutDescriptionViewModel. The bound views are
 * an EditText, a "length/100" counter text, a progress bar, a submit button and a divider view
 * that acts as a cancel target. Changes come in through setViewModel and through two observed
 * LiveData values: saving state in local slot 0 and description in slot 1. Each change ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and pushes only the affected values to the views. Typed text flows back through
 * mTextWatcher, and clicks reach the view model through clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.shortcutdescription.CreateShortcutDescriptionViewModel;
import textbinding.TextBindingAdapters;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * The dirty bits are 1 for a saving-state change, 2 for a description change, 4 for a replaced
 * view model and 8 for a full invalidation. Bits 0x10 to 0x800 exist only inside executeBindings
 * and record which branch each intermediate condition took.
 */
public class CommentEditBinding extends InputBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * executeBindings gives this view mCancelListener, so clicking it restores the description.
     */
    @NonNull
    private final View mDividerView;
    // listeners
    @NonNull
    private final View.OnClickListener mSaveListener;
    /**
     * This is the index 2 listener. mSaveListener uses index 1 and goes on the submit button.
     */
    @NonNull
    private final View.OnClickListener mCancelListener;
    // inverse binding: writes the edited text back into the view model
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text first, then stores it in the description LiveData.
            // That fires the slot 1 observer, which marks bit 2, so the counter and the button
            // state are recomputed. With no view model or no LiveData, the typed text is not
            // stored.
            java.lang.String viewModelDescriptionState = TextBindingAdapters.getText(inputText);
            CreateShortcutDescriptionViewModel viewModel = CommentEditBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionState2 =
                        viewModel.getDescriptionState();
                if (viewModelDescriptionState2 != null) {
                    viewModelDescriptionState2.setValue(viewModelDescriptionState);
                }
            }
        }
    };

    // status bits
    private long mDirtyFlags = -1L;

    public CommentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedViews, sViewsWithIds));
    }

    private CommentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two slots handled in
        // onFieldChange. mapBindings collected 6 views: index 1 is the EditText, 2 the counter, 3
        // the button, 4 the divider and 5 the progress bar.
        super(bindingComponent, root, 2
                , (EditText) bindings[1]
                , (ProgressBar) bindings[5]
                , (RawButton) bindings[3]
                , (TextView) bindings[2]
        );
        // mapBindings found these views by their binding tags, so the tags are cleared once the
        // views are held.
        this.inputText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDividerView = (View) bindings[4];
        this.mDividerView.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        this.mSaveListener = new IndexedClickListener(this, 1);
        this.mCancelListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 flags with bit 8 and schedules the first pass, which attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Bit 8 alone satisfies every 0xf, 0xd and 0xe test, so all
            // values are rebound and the listener block runs.
            mDirtyFlags = 8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 135 is the id setViewModel passes to notifyPropertyChanged. Any other id returns false,
        // meaning the variable was not taken.
        if (135 == variableId) {
            setViewModel((CreateShortcutDescriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateShortcutDescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in both 0xd and 0xe, so a new view model refreshes the saving state, text
            // and counter. It does not re-attach listeners, which only bit 8 does.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Only
        // fieldId 0 marks a bit and reports the change as handled.
        switch (localFieldId) {
            case 0:
                return savingState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return descriptionState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean savingState(androidx.lifecycle.LiveData<Boolean> SavingStateF, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean descriptionState(androidx.lifecycle.MutableLiveData<java.lang.String> DescriptionStateF, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateShortcutDescriptionViewModel viewModel = this.viewModel;
        boolean descriptionWithinLimit = true;
        boolean submitButtonEnabled = false;
        androidx.lifecycle.LiveData<Boolean> viewModelSavingState = null;
        java.lang.Boolean viewModelSavingStateValue = null;
        java.lang.String viewModelDescriptionStateF = null;
        int viewModelDescriptionStateFLength = 0;
        java.lang.String stringValueOfViewModelDescriptionStateFLengthSubmitDescriptionMaxLengthValue = null;
        boolean viewModelDescriptionStateFNotEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8, so the saving value is read only when it or the view model
            // may have changed. Registering slot 0 keeps the LiveData observed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelSavingState = viewModel.getSavingState();
                }
                updateLiveDataRegistration(0, viewModelSavingState);


                if (viewModelSavingState != null) {
                    viewModelSavingStateValue = viewModelSavingState.getValue();
                }
            }
            androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionState = null;
            if (viewModel != null) {
                viewModelDescriptionState = viewModel.getDescriptionState();
            }
            // The description is registered and read on every pass, because the button state needs
            // it even when only the saving state changed.
            updateLiveDataRegistration(1, viewModelDescriptionState);

            if (viewModelDescriptionState != null) {
                viewModelDescriptionStateF = viewModelDescriptionState.getValue();
            }


            // The 0xe test skips the counter when only the saving state changed. For example,
            // "hello" gives "5/100", and a null description gives "0/100".
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelDescriptionStateF != null) {
                    viewModelDescriptionStateFLength = viewModelDescriptionStateF.length();
                }
                stringValueOfViewModelDescriptionStateFLengthSubmitDescriptionMaxLengthValue =
                        viewModelDescriptionStateFLength + "/100";
            }
            boolean viewModelDescriptionStateFIsEmpty = false;
            // A null description leaves isEmpty false, so NotEmpty becomes true. The null test on
            // hasDescription keeps a null description from enabling the button.
            if (viewModelDescriptionStateF != null) {
                viewModelDescriptionStateFIsEmpty = viewModelDescriptionStateF.isEmpty();
            }


            viewModelDescriptionStateFNotEmpty = !viewModelDescriptionStateFIsEmpty;
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelDescriptionStateFNotEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // the submit button is enabled for a non-empty, changed description
        // of at most 100 characters while nothing is being saved
        boolean hasDescription = (dirtyFlags & 0x800L) != 0 && viewModelDescriptionStateF != null;
        if ((dirtyFlags & 0xfL) != 0) {
            if (!viewModelDescriptionStateFNotEmpty) {
                hasDescription = false;
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            hasDescription = false;
        }
        boolean descriptionChanged = false;
        if ((dirtyFlags & 0x200L) != 0) {
            // Compares the edited text with getDescription(). For example, stored "abc" and edited
            // "abc" give descriptionChanged false, so the button stays disabled.
            java.lang.String viewModelDescription = viewModel != null ? viewModel.getDescription() :
                    null;
            boolean descriptionUnchanged = false;
            if (viewModelDescriptionStateF != null) {
                descriptionUnchanged = viewModelDescriptionStateF.equals(viewModelDescription);
            }

            descriptionChanged = !descriptionUnchanged;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (!hasDescription) {
                descriptionChanged = false;
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (descriptionChanged) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            descriptionChanged = false;
        }
        boolean notSaving = false;
        // The saving state is fetched again here because the earlier read ran only under 0xd; when
        // only bit 2 is set, that value would still be null. safeUnbox treats null as false, so an
        // unset state counts as not saving.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelSavingState = viewModel.getSavingState();
            }
            updateLiveDataRegistration(0, viewModelSavingState);


            if (viewModelSavingState != null) {
                viewModelSavingStateValue = viewModelSavingState.getValue();
            }


            notSaving = !safeUnbox(viewModelSavingStateValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (!descriptionChanged) {
                notSaving = false;
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (notSaving) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            notSaving = false;
        }
        // The length is tested only when 0x20 shows the earlier conditions held. For example, 120
        // characters shows "120/100" and disables the button, while exactly 100 still passes.
        if ((dirtyFlags & 0x20L) == 0
                || (viewModelDescriptionStateF != null ? viewModelDescriptionStateF.length() : viewModelDescriptionStateFLength) > 100) {
            descriptionWithinLimit = false;
        }
        if ((dirtyFlags & 0xfL) != 0 && notSaving) {
            submitButtonEnabled = descriptionWithinLimit;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model the EditText receives null, while the counter still shows
            // "0/100".
            TextBindingAdapters.setText(this.inputText, viewModelDescriptionStateF);
            TextBindingAdapters.setText(this.messageText, stringValueOfViewModelDescriptionStateFLengthSubmitDescriptionMaxLengthValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only under bit 8, because the listeners read this.viewModel when an event
            // fires and need no rebinding when the view model changes.
            TextBindingAdapters.setTextWatcher(this.inputText, null, null, null, this.mTextWatcher);
            this.mDividerView.setOnClickListener(this.mCancelListener);
            this.submitButton.setOnClickListener(this.mSaveListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, viewModelSavingStateValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ButtonBindingAdapter.bindEnabled(this.submitButton, submitButtonEnabled);
        }


    }

    // Listener Stub Implementations

    @Override
    public final void clickItem(int layerIndex, View view) {
        // Index 1 comes from the submit button and calls notifyUpdateSuccess. Index 2 comes from
        // the divider and calls restoreDescription. With a null view model, neither click does
        // anything.
        switch (layerIndex) {
            case 1: {
                CreateShortcutDescriptionViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.notifyUpdateSuccess();
                }
                break;
            }
            case 2: {
                CreateShortcutDescriptionViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.restoreDescription();
                }
                break;
            }
        }
    }

}
