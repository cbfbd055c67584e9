/*
 * Abstract base for a layout with a single bound TextView, exposed as titleView, and no declared
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding7 extends ViewDataBinding {

    public final TextView titleView;
    
    protected SingleTextBinding7(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleView    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
