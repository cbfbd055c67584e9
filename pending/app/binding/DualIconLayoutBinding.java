package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing two ItemView2 icons and their containing LinearLayout as public view
 * references.
 */
public abstract class DualIconLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ItemView2 leftIcon;

    @NonNull
    public final ItemView2 rightIcon;

    @NonNull
    public final LinearLayout container;

    protected DualIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ItemView2 leftIcon
        , @NonNull ItemView2 rightIcon
        , @NonNull LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
    }

}
