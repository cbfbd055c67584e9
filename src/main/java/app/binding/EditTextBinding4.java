/*
 * Abstract data-binding base holding one EditText, plus protected SearchBarItem and
 * CategoryViewComposite slots for a concrete subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.store.category.CategoryViewComposite;
import app.listitem.SearchBarItem;

public abstract class EditTextBinding4 extends ViewDataBinding {
    public final EditText mEditText;
    protected SearchBarItem mActionHandler;
    protected CategoryViewComposite mEventHandler;

    protected EditTextBinding4(Object _bindingComponent, View root, int localFieldCount, EditText editText) {
        super(_bindingComponent, root, localFieldCount);
        this.mEditText = editText;
    }
}
