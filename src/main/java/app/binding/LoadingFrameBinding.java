package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that ProgressFrameBinding binds. */
public abstract class LoadingFrameBinding extends ViewDataBinding {

    public final android.widget.FrameLayout itemModel;

    protected LoadingFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout itemModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemModel = itemModel;
    }
}
