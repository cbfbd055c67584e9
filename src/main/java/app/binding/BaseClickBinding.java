/*
 * Holds the clickable row's container layout and its text view as public final fields. Subclasses
 * supply both views through the constructor, and this class only stores them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that ClickableItemBinding2 binds. */
public abstract class BaseClickBinding extends ViewDataBinding {

    public final LinearLayout clickLayout;

    public final TextView item;

    /**
     * Both views are stored exactly as passed, with no null checks.
     */
    protected BaseClickBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clickLayout, TextView item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickLayout = clickLayout;
        this.item = item;
    }
}
