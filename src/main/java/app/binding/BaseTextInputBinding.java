/*
 * Base binding around a single text input field. Subclasses supply every setter, and the getters
 * here just return the protected fields. The text can be given as a plain String or as an
 * ObservableField, and the enabled state as an ObservableBoolean; the observable forms can change
 * after they are set, while the plain String is a fixed value.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

public abstract class BaseTextInputBinding extends ViewDataBinding {
    public final TextInputEditText inputField;
    protected String text;
    protected ObservableField<String> textObservable;
    protected UserDetailAction callbacks;
    /**
     * No accessor for these two is declared here, so only subclasses can read or set them.
     */
    protected String hint, error;
    protected ObservableBoolean enabledState;
    protected UserDetailActionListener handler;

    protected BaseTextInputBinding(Object object, View view, int n, TextInputEditText textInputEditText) {
        super(object, view, n);
        this.inputField = textInputEditText;
    }

    public abstract void setCallbacks(UserDetailAction userDetailAction);

    public abstract void setHandler(UserDetailActionListener handler);

    public abstract void setEnabledState(ObservableBoolean enabledState);

    public abstract void setHint(String hint);

    public abstract void setText(String text);

    public abstract void setTextObservable(ObservableField<String> textObservable);

    public String getText() {
        return text;
    }

    public ObservableField<String> getTextObservable() {
        return textObservable;
    }

    public UserDetailAction getCallbacks() {
        return callbacks;
    }

    public ObservableBoolean getEnabledState() {
        return enabledState;
    }

    public UserDetailActionListener getHandler() {
        return handler;
    }
}
