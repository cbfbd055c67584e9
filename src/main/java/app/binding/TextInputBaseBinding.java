/*
 * Abstract data-binding base that keeps the TextInputEditText given by a subclass. It declares
 * protected hint, text, observable-text, listener and action fields that subclasses assign, while
 * the constructor forwards the remaining arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

public abstract class TextInputBaseBinding extends ViewDataBinding {
    @NonNull

    public final TextInputEditText editText;
    protected String hint;
    protected UserDetailActionListener inputHandler;
    protected String text;
    protected ObservableField<String> textObservable;
    protected UserDetailAction errorHandler;

    protected TextInputBaseBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }
}
