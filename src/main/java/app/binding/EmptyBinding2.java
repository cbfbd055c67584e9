/*
 * Abstract binding base with no views or variables of its own; it only passes construction on to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

public abstract class EmptyBinding2 extends androidx.databinding.ViewDataBinding {

    protected EmptyBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
