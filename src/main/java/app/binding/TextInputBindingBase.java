/*
 * Abstract data-binding base for a titled text-input layout. The constructor stores a title text
 * view and a Material text-input field, and each of six variables gets an abstract setter and a
 * getter over a protected field. Getters return the fields as stored, so a value reads back only
 * once a subclass's setter has assigned it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBindingBase extends ViewDataBinding {

    protected UserDetailActionListener character;
    protected Integer maxLength;
    protected UserDetailAction limit;
    protected String hint;
    /**
     * Text is available both as an observable field, whose changes can be observed, and as a plain
     * string. The two are separate variables, and nothing here keeps them in step.
     */
    protected ObservableField<String> textObservable;
    protected String text;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextInputEditText inputView;

    protected TextInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextInputEditText inputView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.inputView = inputView;
    }

    /**
     * All setters accept null, so implementations must handle a cleared variable.
     */
    public abstract void setHint(
        @Nullable
        String Hint);

    public abstract void setCharacter(
        @Nullable
        UserDetailActionListener Character);

    public abstract void setMaxLength(
        @Nullable
        Integer MaxLength);

    public abstract void setTextObservable(
        @Nullable
        ObservableField<String> TextObservable);

    public abstract void setText(
        @Nullable
        String Text);

    public abstract void setLimit(
        @Nullable
        UserDetailAction Limit);

    public UserDetailActionListener getCharacter() {
        return character;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public UserDetailAction getLimit() {
        return limit;
    }

    public String getHint() {
        return hint;
    }

    public ObservableField<String> getTextObservable() {
        return textObservable;
    }

    public String getText() {
        return text;
    }
}
