/*
 * Abstract ViewDataBinding base with no views or variables of its own; its constructor only
 * forwards its three arguments to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatNovelBaseBinding2 extends ViewDataBinding {

    protected ChatNovelBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
