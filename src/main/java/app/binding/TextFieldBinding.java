/*
 * Declares an abstract base binding for a single TextView with a String variable. Subclasses
 * implement setText; getText returns the stored value, which is null until it is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding extends ViewDataBinding {

    // views
    public final TextView textView;
    // variables
    protected String text;

    protected TextFieldBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    public abstract void setText(String Text);

    public String getText() {
        return text;
    }
}
