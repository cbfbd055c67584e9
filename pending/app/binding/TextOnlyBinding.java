package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chatlist.items.SwitchItem;
import chatlist.items.SwitchItem;

/**
 * Base binding for a single text view and two handler variables.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {
    protected SwitchItem mBookHandler;
    protected SwitchItem mBookItemHandler;
    public final TextView mTextView;

    protected TextOnlyBinding(Object _bindingComponent, View root, int localFieldCount, TextView textView) {
        super(_bindingComponent, root, localFieldCount);
        this.mTextView = textView;
    }
}
