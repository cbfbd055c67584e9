/*
 * Abstract data-binding base that holds a title TextView and an EditText, plus a protected
 * TitleInputItem variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.createlist.thumbnail.TitleInputItem;

public abstract class EditTextBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText inputEdit;
    // variables
    protected TitleInputItem mViewModel;

    /**
     * Only forwards the binding component, root and observable-field count to ViewDataBinding and
     * stores the two views; no values are bound here.
     */
    protected EditTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, EditText inputEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
    }

}
