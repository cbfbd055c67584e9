package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that ChatNovelButtonBinding2 binds. */
public abstract class AbstractEventBinding_1 extends ViewDataBinding {

    protected AbstractEventBinding_1(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
