/*
 * Abstract binding for a row with a single title text view and a protected ChoiceItem variable;
 * this class declares no setter or getter for the item.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listdialog.ChoiceItem;

public abstract class ItemTitleBinding extends ViewDataBinding {

    public final TextView titleView;
    protected ChoiceItem item;

    protected ItemTitleBinding(Object _bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
