/*
 * Stores two nested ShelfItemBinding instances and a LinearLayout handed in by a subclass
 * constructor, so callers can reach them through final fields. _localFieldCount goes straight to
 * ViewDataBinding, and this class adds no observables or variables of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing two ShelfItemBinding icons and their containing LinearLayout as public view
 * references.
 */
public abstract class DualIconLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ShelfItemBinding leftIcon;

    @NonNull
    public final ShelfItemBinding rightIcon;

    @NonNull
    public final LinearLayout container;

    protected DualIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ShelfItemBinding leftIcon
        , @NonNull ShelfItemBinding rightIcon
        , @NonNull LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
    }

}
