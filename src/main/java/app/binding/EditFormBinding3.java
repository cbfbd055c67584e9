/*
 * Binds an author edit form to its view model. Three text fields show the name, pen-name and bio
 * LiveData and write edits back to them. Two labels and a progress bar follow boolean LiveData,
 * and two buttons call save or close. LiveData callbacks and setViewModel OR bits into mDirtyFlags
 * and request a rebind, and executeBindings clears the flags under the lock and refreshes only
 * views whose masks match. Bits 0x1 to 0x20 follow registration ids 0 to 5, 0x40 marks a new view
 * model, and 0x80 the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;
import myauthor.AuthorEditViewModel;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

/**
 * Two IndexedClickListeners route clicks from the confirm button (index 1) and the cancel button
 * (index 2) into clickItem.
 */
public class EditFormBinding3 extends FormBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView firstLabel;
    private final ConstraintLayout rootLayout;
    private final TextView secondLabel;
    private final InverseBindingListener nameWatcher;
    private final InverseBindingListener emailWatcher;
    private final InverseBindingListener phoneWatcher;
    private final ProgressBar progressBar;
    private final View.OnClickListener mOnCancelClick;
    private final View.OnClickListener mOnConfirmClick;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131363982, 9);
        EditFormBinding3.sViewsWithIds.put(2131364395, 10);
        EditFormBinding3.sViewsWithIds.put(2131364396, 11);
        EditFormBinding3.sViewsWithIds.put(2131364400, 12);
        EditFormBinding3.sViewsWithIds.put(2131364398, 13);
        EditFormBinding3.sViewsWithIds.put(2131362801, 14);
        EditFormBinding3.sViewsWithIds.put(2131364399, 15);
        EditFormBinding3.sViewsWithIds.put(2131364745, 16);
        EditFormBinding3.sViewsWithIds.put(2131364434, 17);
    }

    public EditFormBinding3(final DataBindingComponent bindingContext, final View view) {
        // 18 is the slot count: the tagged views plus the nine id-only views registered above.
        this( bindingContext, view, ViewDataBinding.mapBindings(bindingContext, view, 18, sIncludes, sViewsWithIds ) );
    }

    private EditFormBinding3(final DataBindingComponent bindingContext, final View view, final Object[] bindings) {
        // 6 is the number of LiveData registration slots, ids 0 to 5. The other arguments hand the
        // buttons, edit texts and id-only views to the base class, which keeps them as fields.
        super( bindingContext, view, 6, (RawButton) bindings[7 ], (RawButton) bindings[6 ], (EditText) bindings[1 ], (EditText) bindings[2 ], (EditText) bindings[4 ], (RelativeLayout) bindings[14 ], (ScrollView) bindings[9 ], (TextView) bindings[10 ], (TextView) bindings[11 ], (TextView) bindings[13 ], (TextView) bindings[15 ], (TextView) bindings[12 ], (TextView) bindings[17 ], (RelativeLayout) bindings[16 ] );
        // Inverse bindings: push edited text back into the view model.
        nameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String text = TextBindingAdapter.getTextString(EditFormBinding3.this.firstEditText);
                final AuthorEditViewModel viewModel = EditFormBinding3.this.viewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> liveData = viewModel.getNameInput();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        // The email input writes into the pen-name LiveData, matching the forward binding that
        // shows penName in secondEditText.
        emailWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String text = TextBindingAdapter.getTextString(EditFormBinding3.this.secondEditText);
                final AuthorEditViewModel viewModel = EditFormBinding3.this.viewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> liveData = viewModel.getPenNameInput();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        // The phone input writes into the bio LiveData, matching the forward binding that shows
        // bio in thirdEditText.
        phoneWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String text = TextBindingAdapter.getTextString(EditFormBinding3.this.thirdEditText);
                final AuthorEditViewModel viewModel = EditFormBinding3.this.viewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> liveData = viewModel.getBioInput();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        // Starts fully dirty, then invalidateAll at the end narrows the flags to 0x80, which every
        // mask still matches.
        mDirtyFlags = -1L;
        firstButton.setTag( null );
        secondButton.setTag( null );
        firstEditText.setTag( null );
        secondEditText.setTag( null );
        thirdEditText.setTag( null );
        rootLayout = (ConstraintLayout) bindings[0 ];
        rootLayout.setTag( null );
        firstLabel = (TextView) bindings[3 ];
        firstLabel.setTag( null );
        secondLabel = (TextView) bindings[5 ];
        secondLabel.setTag( null );
        progressBar = (ProgressBar) bindings[8 ];
        progressBar.setTag( null );
        setRootTag( view );
        // clickItem maps index 2 to requestClose and index 1 to onSaveClicked.
        mOnCancelClick = new IndexedClickListener( this, 2 );
        mOnConfirmClick = new IndexedClickListener( this, 1 );
        invalidateAll();
    }

    /**
     * Registration 1 is the name LiveData. Bit 0x2 re-reads all three inputs, rewrites the first
     * field through mask 0xC2, and re-checks the confirm button through 0xCE.
     */
    private boolean onChangeEmailText(final MutableLiveData<String> liveData, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Registration id 3 sets bit 0x8, which the secondEditText/penName binding (mask 0xC8) reads.
     */
    private boolean onChangePhoneText(final MutableLiveData<String> liveData, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Registration 4 is the name-valid state. Bit 0x10 re-reads it and updates the first label
     * through mask 0xD0.
     */
    private boolean onChangeEnabled(final LiveData<Boolean> liveData, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Registration 0 is the dialog state. Bit 0x1 re-reads it and updates the progress bar's
     * visibility through mask 0xC1.
     */
    private boolean onChangeLoading(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Registration id 2 sets bit 0x4, which the thirdEditText/bio binding (mask 0xC4) reads.
     */
    private boolean onChangeNameText(final MutableLiveData<String> liveData, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Registration 5 is the pen-name-valid state. Bit 0x20 re-reads it and updates the second
     * label through mask 0xE0.
     */
    private boolean onChangeVisible(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0:
                return this.onChangeLoading((LiveData<Boolean>) o, n2);
            case 1:
                return this.onChangeEmailText((MutableLiveData<String>) o, n2);
            case 2:
                return this.onChangeNameText((MutableLiveData<String>) o, n2);
            case 3:
                return this.onChangePhoneText((MutableLiveData<String>) o, n2);
            case 4:
                return this.onChangeEnabled((LiveData<Boolean>) o, n2);
            case 5:
                return this.onChangeVisible((LiveData<Boolean>) o, n2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 135 belongs to this layout. Any other id returns false without changing
        // state.
        if (135 != n) {
            return false;
        }
        this.setViewModel((AuthorEditViewModel) o);
        return true;
    }

    @Override
    public void setViewModel(final AuthorEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final AuthorEditViewModel viewModel = this.viewModel;
        Boolean loading = null;
        java.lang.String loadingText = null;
        Boolean penNameValid = null;
        Boolean nameValid = null;
        java.lang.String penName = null;
        java.lang.String bio = null;
        java.lang.String name = null;
        boolean hasChanges = false;
        // Each dirty-flag mask selects the values that must be re-read from the view model.
        if ((l & 0xFFL) != 0x0L) {
            if ((l & 0xC1L) != 0x0L) {
                LiveData<Boolean> dialogState = null;
                if (viewModel != null) {
                    dialogState = viewModel.getDialogState();
                }
                this.updateLiveDataRegistration(0, dialogState);
                if (dialogState != null) {
                    loading = dialogState.getValue();
                }
            }
            // creating comes from a plain getter, so the confirm text follows it only when the
            // view model changes or on the first bind. It picks one of two string resources.
            long l2 = 0xC0L & l;
            if (l2 != 0x0L) {
                boolean creating = false;
                if (viewModel != null) {
                    creating = viewModel.getIsCreating();
                }
                if (l2 != 0x0L) {
                    l |= creating ? 512L : 256L;
                }
                loadingText = this.secondButton.getResources().getString(creating ? 2131952492 : 2131951694);
            }
            // The three inputs are read together because hasChanges needs all of them. Example:
            // editing the bio sets its LiveData, registration 2 sets 0x4, and this block runs.
            // Mask 0xC4 then rewrites the third field, and 0xCE re-applies the button's enabled
            // state.
            if ((l & 0xCEL) != 0x0L) {
                MutableLiveData<String> nameLiveData = null;
                MutableLiveData<String> bioLiveData = null;
                MutableLiveData<String> penNameLiveData = null;
                if (viewModel != null) {
                    nameLiveData = viewModel.getNameInput();
                    bioLiveData = viewModel.getBioInput();
                    penNameLiveData = viewModel.getPenNameInput();
                }
                this.updateLiveDataRegistration(1, nameLiveData);
                this.updateLiveDataRegistration(2, bioLiveData);
                this.updateLiveDataRegistration(3, penNameLiveData);
                if (nameLiveData != null) {
                    name = nameLiveData.getValue();
                }
                if (bioLiveData != null) {
                    bio = bioLiveData.getValue();
                }
                if (penNameLiveData != null) {
                    penName = penNameLiveData.getValue();
                }
                // Any LiveData that is null or holds no value gives a null argument. With no view
                // model, hasChanges stays false and is passed to bindEnabled as such.
                if (viewModel != null) {
                    hasChanges = viewModel.hasChanges(name, penName, bio);
                }
            }
            if ((l & 0xD0L) != 0x0L) {
                LiveData<Boolean> nameValidState = null;
                if (viewModel != null) {
                    nameValidState = viewModel.getNameValidState();
                }
                this.updateLiveDataRegistration(4, nameValidState);
                if (nameValidState != null) {
                    nameValid = nameValidState.getValue();
                }
            }
            if ((l & 0xE0L) != 0x0L) {
                LiveData<Boolean> penNameValidState = null;
                if (viewModel != null) {
                    penNameValidState = viewModel.getPenNameValidState();
                }
                this.updateLiveDataRegistration(5, penNameValidState);
                if (penNameValidState != null) {
                    penNameValid = penNameValidState.getValue();
                }
            }
        }
        // Runs only on the first bind, so click listeners and the three inverse text watchers are
        // attached once per binding.
        if ((l & 0x80L) != 0x0L) {
            this.firstButton.setOnClickListener(this.mOnCancelClick);
            this.secondButton.setOnClickListener(this.mOnConfirmClick);
            TextBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, this.nameWatcher);
            TextBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, this.emailWatcher);
            TextBindingAdapter.setTextWatcher(this.thirdEditText, null, null, null, this.phoneWatcher);
        }
        if ((l & 0xC0L) != 0x0L) {
            this.secondButton.setRawButtonText(loadingText);
        }
        if ((l & 0xCEL) != 0x0L) {
            ButtonBindingAdapter.bindEnabled(this.secondButton, hasChanges);
        }
        if ((l & 0xC2L) != 0x0L) {
            TextBindingAdapter.setText(this.firstEditText, name);
        }
        if ((l & 0xC8L) != 0x0L) {
            TextBindingAdapter.setText(this.secondEditText, penName);
        }
        if ((l & 0xC4L) != 0x0L) {
            TextBindingAdapter.setText(this.thirdEditText, bio);
        }
        if ((l & 0xD0L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.firstLabel, nameValid);
        }
        if ((l & 0xE0L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.secondLabel, penNameValid);
        }
        if ((l & 0xC1L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        if (n != 1) {
            if (n == 2) {
                final AuthorEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestClose();
                }
            }
        } else {
            final AuthorEditViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.onSaveClicked();
            }
        }
    }
}
