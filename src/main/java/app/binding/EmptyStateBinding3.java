/*
 * Binds a layout that exposes no views and declares no variables, so it only passes its
 * constructor arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding3 extends ViewDataBinding {
    protected EmptyStateBinding3(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
