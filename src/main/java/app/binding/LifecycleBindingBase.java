/*
 * Abstract binding base that holds one TextView passed in by a subclass and two model fields whose
 * setters, setStatus and setHandler, are left to that subclass; no getters are declared here for
 * either field.
 */
package app.binding;

import android.widget.TextView;
import app.notification.ui.LoadingItem;
import app.notification.ui.ResultListener;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that LoadingItemBinding binds. */
public abstract class LifecycleBindingBase extends ViewDataBinding {

    public final TextView textView;

    protected LoadingItem mPrimaryModel;

    protected ResultListener mSecondaryModel;

    protected LifecycleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view arrives already looked up, so this class never searches the layout itself.
        this.textView = textView;
    }

    public abstract void setStatus(LoadingItem primaryModel);

    public abstract void setHandler(ResultListener secondaryModel);
}
