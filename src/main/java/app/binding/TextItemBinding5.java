/*
 * Abstract binding base that holds one protected text value for subclasses and has no view
 * references of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding5 extends ViewDataBinding {
    protected String mText;

    protected TextItemBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
