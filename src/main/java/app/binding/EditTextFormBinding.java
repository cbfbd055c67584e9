/*
 * Binds a two-step verification form to a VerifyCodeViewModel and an ArticleStatusBinding
 * callback. The model's observable booleans and text fields drive the edit text, the title, timer
 * and error text views, the container and the action button, while a two-way watcher copies typed
 * text back into the model's code input. Setters and observable changes set bits in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears those bits, re-registers only the
 * observables whose bits are set, then updates only the matching views. Pressing the action button
 * sends the current code to the callback through clickItem.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.twofactor.ArticleStatusBinding;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import auth.verify.VerifyCodeViewModel;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class EditTextFormBinding extends EditorBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // writes the edited text back into viewModel.codeInput
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = TextBindingAdapter.getText(editText);
            VerifyCodeViewModel Meta = mPaperBookMeta;
            ObservableField<String> CodeInputViewModelCodeInput = null;
            // Text is written back only when both the view model and its code input field exist.
            // Setting that field notifies local field 5, which marks bit 0x20 and schedules the
            // text to be pushed back into editText.
            if (Meta != null) {

                CodeInputViewModelCodeInput = Meta.getCodeInput();
                if (CodeInputViewModelCodeInput != null) {

                    CodeInputViewModelCodeInput.set(inputText);
                }
            }
        }
    };
    // views
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    @NonNull
    private final RawButton mActionButton;
    // listeners
    private final View.OnClickListener mClickListener;

    /**
     * Bits 0x1 to 0x40 mark changes of the seven registered observables (local fields 0 to 6),
     * 0x80 the callback, 0x100 the view model and 0x200 a full invalidate. It starts at -1 so
     * every bit is set until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public EditTextFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of observables registered in executeBindings; slots 3, 5 and 0 go to
        // the superclass as its EditText, TextView and LinearLayout.
        super(bindingComponent, root, 7, (EditText) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[0]);

        this.editText.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        this.mActionButton = (RawButton) bindings[4];
        this.mActionButton.setTag(null);
        this.contentView.setTag(null);
        this.containerLayout.setTag(null);

        setRootTag(root);

        // The index 1 comes back as callbackArg to clickItem, which does not check it.
        mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each case matches the index used in executeBindings' updateRegistration calls: 0 submit
        // enabled, 1 send enabled, 2 resend enabled, 3 error text, 4 timer text, 5 code input, 6
        // send button text.
        switch (localFieldId) {
            case 0:
                return onChangeFormEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFormValid((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFormFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFormSpanned((ObservableField<SpannedString>) object, fieldId);
            case 4:
                return onChangeFormSpannable((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 5:
                return onChangeFormHint((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeFormText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the two ids the setters also announce through notifyPropertyChanged; any
        // other id returns false.
        if (69 == variableId) {
            setPaperBookStatus((ArticleStatusBinding) variable);
        } else if (135 == variableId) {
            setPaperBookMeta((VerifyCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPaperBookStatus(@Nullable ArticleStatusBinding Callback) {
        this.mPaperBookStatus = Callback;
        synchronized (this) {
            // Bit 0x80 lies outside every mask in executeBindings, so this update touches no view;
            // clickItem reads the field directly when the button is pressed.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPaperBookMeta(@Nullable VerifyCodeViewModel ViewModel) {
        this.mPaperBookMeta = ViewModel;
        synchronized (this) {
            // Bit 0x100 is inside every 0x3xx mask, so a new view model re-registers all seven
            // observables and refreshes every view except the one-time listener wiring.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x200 alone already satisfies every mask, including
            // the listener wiring that runs only under this bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // code input text
        String formText = null;
        // title text
        String formHint = null;
        // send button text
        String actionText = null;
        SpannableStringBuilder spannable = null;
        SpannedString spanned = null;
        // send enabled
        boolean formValid = false;
        // submit enabled
        boolean formEnabled = false;
        // inverse of resend enabled
        boolean formFlag = false;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving while the views update set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyCodeViewModel meta = this.mPaperBookMeta;

        // 0x37f covers the seven observable bits, the view model and invalidate, but not the
        // callback bit 0x80.
        if ((dirtyFlags & 0x37fL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                ObservableBoolean submitEnabled = null;
                if (meta != null) {
                    submitEnabled = meta.getSubmitEnabled();
                }
                // Registration moves local field 0 onto the current observable, or drops it when
                // null, before the value is read; a later change then reaches onFieldChange case
                // 0.
                updateRegistration(0, submitEnabled);

                if (submitEnabled != null) {
                    formEnabled = submitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean sendEnabled = null;
                if (meta != null) {
                    sendEnabled = meta.getSendEnabled();
                }
                updateRegistration(1, sendEnabled);

                if (sendEnabled != null) {
                    formValid = sendEnabled.get();
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                String email = null;
                if (meta != null) {
                    email = meta.getEmail();
                }

                // Runs only on a new view model or invalidate; with no view model the null email
                // is still passed into the format string.
                formHint = mTitleView.getResources()
                        .getString(R.string.two_step_au_textform_msg, email);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean resendEnabled = null;
                if (meta != null) {
                    resendEnabled = meta.getResendEnabled();
                }
                updateRegistration(2, resendEnabled);

                if (resendEnabled != null) {
                    formFlag = resendEnabled.get();
                }

                // Example: resendEnabled true gives formFlag false, while a missing view model or
                // observable leaves it false before the negation, so the flag ends up true.
                formFlag = !formFlag;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<SpannedString> formSpanned = null;
                if (meta != null) {
                    // The content view is passed to the view model to obtain its error-text field,
                    // which is re-registered as local field 3 each time this branch runs.
                    formSpanned = meta.bindErrorText(this.contentView);
                }
                updateRegistration(3, formSpanned);

                if (formSpanned != null) {
                    spanned = formSpanned.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<SpannableStringBuilder> formSpannable = null;
                if (meta != null) {
                    formSpannable = meta.getTimerText();
                }
                updateRegistration(4, formSpannable);

                if (formSpannable != null) {
                    spannable = formSpannable.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> codeInput = null;
                if (meta != null) {
                    codeInput = meta.getCodeInput();
                }
                updateRegistration(5, codeInput);

                if (codeInput != null) {
                    formText = codeInput.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> sendButtonText = null;
                if (meta != null) {
                    sendButtonText = meta.getSendButtonText();
                }
                updateRegistration(6, sendButtonText);

                if (sendButtonText != null) {
                    actionText = sendButtonText.get();
                }
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextBindingAdapter.setText(this.editText, formText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ImageBindingAdapter.setEnabledState(this.editText, formValid);
            // Send enabled feeds both the edit text's enabled state and the container's visibility
            // adapter.
            ViewBindingAdapters.setVisibleIfTrue(this.containerLayout, formValid);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.editText, formFlag);
            ViewBindingAdapters.setVisibleIfTrue(this.contentView, formFlag);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The text watcher and click listener are attached only on invalidate, so they are
            // wired once after construction rather than on every model change.
            TextBindingAdapter.setTextWatcher(this.editText, null, null, null, mTextWatcher);
            this.mActionButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextBindingAdapter.setText(this.mTitleView, formHint);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextBindingAdapter.setText(this.mSubtitleView, spannable);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The button text follows the send button text field, while its enabled state below
            // follows submit enabled, a different observable.
            this.mActionButton.setRawButtonText(actionText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.mActionButton.setEnabled(formEnabled);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextBindingAdapter.setText(this.contentView, spanned);
        }
    }

    /**
     * Each of these handlers reacts only to a whole-object notification (BR._all): it sets its own
     * dirty bit and returns true so a rebind is requested; any specific property id returns false
     * and is ignored.
     */
    private boolean onChangeFormEnabled(ObservableBoolean FormEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormValid(ObservableBoolean FormValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormFlag(ObservableBoolean FormFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormSpanned(ObservableField<SpannedString> FormSpanned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormSpannable(ObservableField<SpannableStringBuilder> FormSpannable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormHint(ObservableField<String> FormHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormText(ObservableField<String> FormText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void clickItem(int callbackArg, View callbackArg0) {
        // localize variables for thread safety
        ArticleStatusBinding callback = this.mPaperBookStatus;
        VerifyCodeViewModel viewModel = this.mPaperBookMeta;

        // Nothing is sent unless the callback, the view model and its code input field all exist;
        // the code sent may still be null or empty.
        if (callback != null && viewModel != null) {
            ObservableField<String> viewModelCodeInput = viewModel.getCodeInput();
            if (viewModelCodeInput != null) {
                callback.onVerifyCode(viewModelCodeInput.get());
            }
        }
    }
}
