/*
 * Abstract data-binding base that exposes a single ConstraintLayout field, set by the subclass
 * constructor alongside the binding component and field count.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding5 extends ViewDataBinding {

    public final ConstraintLayout root;

    protected ContainerBinding5(Object bindingComponent, View view, int localFieldCount, ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }

}
