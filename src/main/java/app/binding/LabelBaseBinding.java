package app.binding;

import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that SimpleRelativeBinding2 binds. */
public abstract class LabelBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    protected LabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
