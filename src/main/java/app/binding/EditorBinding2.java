/*
 * Abstract base exposing one EditText and storing an EditorViewModel and a ListItemViewModel for a
 * subclass to bind. It has no setters or getters for them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listitem.EditorViewModel;
import app.search.ListItemViewModel;

public abstract class EditorBinding2 extends ViewDataBinding {

    protected EditorViewModel mModel;
    protected ListItemViewModel mPresenter;
    @Nullable
    public final EditText editText;
    protected EditorBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
}
