package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that PlainRelativeBinding binds. */
public abstract class BasePlainRelativeBinding extends ViewDataBinding {

    protected BasePlainRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
