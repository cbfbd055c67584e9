/*
 * Abstract binding base for a list item that exposes a container layout and a label as final
 * fields and holds one item variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.IconToggleItem;

public abstract class ListItemBinding5 extends ViewDataBinding {

    // views
    public final LinearLayout container;
    public final TextView label;
    // variables
    protected IconToggleItem mItem;

    protected ListItemBinding5(Object bindingComponent, View root, int localFieldId, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldId);

        this.container = container;
        this.label = label;
    }
}
