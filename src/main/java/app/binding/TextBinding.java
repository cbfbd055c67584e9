/*
 * Abstract base binding with a single TextView, stored as titleText, and a protected
 * ContactFooterItem view-model field that subclasses fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.billing2.ContactFooterItem;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView titleText;
    protected ContactFooterItem viewModel;

    protected TextBinding(Object bindingComponent, View root, int fieldCount, TextView view) {
        super(bindingComponent, root, fieldCount);
        this.titleText = view;
    }
}
