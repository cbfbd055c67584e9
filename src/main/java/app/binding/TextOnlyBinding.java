/*
 * Abstract data-binding base holding one TextView, plus protected SwitchItem and BookItemHandler
 * slots that concrete subclasses set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chatlist.items.SwitchItem;
import handler.BookItemHandler;

public abstract class TextOnlyBinding extends ViewDataBinding {
    protected SwitchItem mBookHandler;
    protected BookItemHandler mBookItemHandler;
    public final TextView mTextView;

    protected TextOnlyBinding(Object _bindingComponent, View root, int localFieldCount, TextView textView) {
        super(_bindingComponent, root, localFieldCount);
        this.mTextView = textView;
    }
}
