/*
 * Abstract base for a binding with no views of its own, holding one String variable for
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding5 extends ViewDataBinding {

    // variables
    protected String text;

    protected TextBinding5(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
