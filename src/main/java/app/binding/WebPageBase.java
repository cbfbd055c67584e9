package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import chatlist.items.TextItem;
import handler.BookItemHandler;

/**
 * Base for a layout with a header handler and a footer text item.
 */
public abstract class WebPageBase extends ViewDataBinding {

    protected BookItemHandler header;
    protected TextItem footer;

    protected WebPageBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
