/*
 * Binds a TextInputLayout with its edit field and a clickable button layout to two hint strings,
 * an ObservableBoolean enabled state, an ObservableField input text, and a handler with its
 * callbacks. Setters and observable callbacks set dirty bits and request a rebind. executeBindings
 * snapshots and clears those bits, then updates the input text, the enabled states and the hint by
 * mask. The field is bound both ways: textWatcher copies the field's text into the observable, and
 * a change of that observable marks bit 2 and rewrites the field.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;
import format.BindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputBinding3 extends BaseTextInputBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 enabled observable, 2 text observable, 8 setHint, 16 handler, 32 callbacks, 64
     * setText, 128 full invalidation. Bits 256 and 512 are set locally in executeBindings for
     * enabled false or true.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout buttonLayout;
    @NonNull
    private final TextInputLayout inputLayout;
    /**
     * This listener is handed to BindingAdapters.setTextWatcher on a full bind. When no observable
     * is set, the field's text is not stored anywhere.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String currentText = BindingAdapters.getTextString(TextInputBinding3.this.inputField);
            ObservableField<String> observable = TextInputBinding3.this.textObservable;
            if (observable != null) {
                observable.set(currentText);
            }
        }
    };

    public TextInputBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 callback; only field id 0 marks bit 1.
     */
    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 callback for the input-text ObservableField; only field id 0 marks bit 2.
     */
    private boolean onHintChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onHintChanged((ObservableField) obj, fieldId);
        }
        return onEnabledChanged((ObservableBoolean) obj, fieldId);
    }

    /**
     * Seven variable ids map to setters. Any other id returns false, so the caller knows this
     * binding does not hold it.
     */
    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (20 == variableId) {
            setText2((String) obj);
        } else if (120 == variableId) {
            setHint((String) obj);
        } else if (69 == variableId) {
            setHandler((UserDetailActionListener) obj);
        } else if (126 == variableId) {
            setCallbacks((UserDetailAction) obj);
        } else if (56 == variableId) {
            setEnabledState((ObservableBoolean) obj);
        } else if (109 == variableId) {
            setTextObservable((ObservableField) obj);
        } else if (31 != variableId) {
            return false;
        } else {
            setText((String) obj);
        }
        return true;
    }

    /**
     * Stores the string in the hint field and marks bit 64. That field supplies the hint shown
     * while enabled.
     */
    @Override
    public void setText(@Nullable String str) {
        this.hint = str;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Registering in slot 0 makes later set calls on this ObservableBoolean arrive via
     * onFieldChange. Toggling it therefore re-runs the enabled and hint steps without another
     * setter call.
     */
    @Override
    public void setEnabledState(@Nullable ObservableBoolean observableBoolean) {
        updateRegistration(0, observableBoolean);
        this.enabledState = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Bits 16 and 32 (callbacks) are in no mask of executeBindings. The handler and callbacks take
     * effect only because clickItem reads the fields at click time.
     */
    @Override
    public void setHandler(@Nullable UserDetailActionListener userDetailActionListener) {
        this.handler = userDetailActionListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        ObservableBoolean enabledState = this.enabledState;
        ObservableField<String> textObservable = this.textObservable;
        String enabledText = this.hint;
        boolean enabled = false;
        // 201 is 128|64|8|1. Enabled is read whenever the hint may change; a null observable
        // leaves it false, which disables both the field and the layout.
        if ((flags & 201) != 0) {
            if (enabledState != null) {
                enabled = enabledState.get();
            }
            if ((flags & 201) != 0) {
                if (enabled) {
                    flags |= 512;
                } else {
                    flags |= 256;
                }
            }
        }
        // 130 is 128|2, so the input text is re-read only on an observable change or a full
        // invalidation, not when hints or the enabled state change.
        String inputText = (flags & 130) == 0 ? null : textObservable != null ? textObservable.get() : null;
        // the hint switches between the two texts depending on the enabled state
        String hint = (flags & 201) == 0 ? null : enabled ? enabledText : text;
        // Worked case: after setText("A") and setHint("B"), the hint is "A" when enabled is true
        // and "B" when it is false. An enabled toggle (flags 1) updates the hint and enabled
        // states but leaves the input text untouched.
        if ((flags & 130) != 0) {
            BindingAdapters.setText(this.inputField, inputText);
        }
        if ((flags & 129) != 0) {
            ListBindingAdapters.setEditTextEnabled(this.inputField, enabled);
            ListBindingAdapters.setInputLayoutEnabled(this.inputLayout, enabled);
        }
        // Only a full invalidation attaches the text watcher and the click listener, once per
        // invalidateAll.
        if ((128 & flags) != 0) {
            BindingAdapters.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
            this.buttonLayout.setOnClickListener(this.clickListener);
        }
        if ((flags & 201) != 0) {
            this.inputLayout.setHint(hint);
        }
    }

    /**
     * Registered in slot 1, so both text pushed by textWatcher and outside set calls mark bit 2
     * and rewrite the edit field.
     */
    @Override
    public void setTextObservable(@Nullable ObservableField<String> observableField) {
        updateRegistration(1, observableField);
        this.textObservable = observableField;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * Stores into the text field and marks bit 8. That field supplies the hint shown while
     * disabled.
     */
    @Override
    public void setHint(@Nullable String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(@Nullable UserDetailAction userDetailAction) {
        this.callbacks = userDetailAction;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    public void setText2(@Nullable String str) {
        this.error = str;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the flags with 128 alone. Because 128 is in every mask, the next pass rebinds all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * sourceId is ignored. The current callbacks, possibly null, go to onUserDetailAction, and
     * nothing happens without a handler.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        UserDetailActionListener userDetailActionListener = this.handler;
        UserDetailAction userDetailAction = this.callbacks;
        if (userDetailActionListener != null) {
            userDetailActionListener.onUserDetailAction(userDetailAction);
        }
    }

    /**
     * Four mapped views: 0 root layout, 1 button layout, 2 input layout, 3 the edit field stored
     * by the superclass. invalidateAll replaces the initial -1 with 128 and schedules the first
     * full bind.
     */
    private TextInputBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (TextInputEditText) bindings[3]);
        this.dirtyFlags = -1;
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[1];
        this.buttonLayout.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
