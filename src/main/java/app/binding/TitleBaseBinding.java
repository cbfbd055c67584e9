/*
 * Base type for a binding with one title TextView and a ProgressItem view model variable that a
 * subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.ProgressItem;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    /** Variables */
    protected ProgressItem viewModel;

    protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = textView;
    }

}
