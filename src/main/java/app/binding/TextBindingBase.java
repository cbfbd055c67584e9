/*
 * Abstract binding base for a layout with one bound TextView, exposed as titleView; it passes the
 * binding component, root and local field count to ViewDataBinding and stores the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
       super(bindingComponent, root, localFieldCount);
       this.titleView = titleView;
    }


}
