/*
 * Base for a row binding that keeps final references to a LinearLayout container and a message
 * TextView plus a ToggleItem slot for subclasses; its constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ToggleItem;

public abstract class SimpleRowBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView messageText;

    protected ToggleItem viewModel;

    protected SimpleRowBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container, final TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.messageText = messageText;
    }
}
