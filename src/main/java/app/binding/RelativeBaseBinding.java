/*
 * Abstract data-binding base that keeps the RelativeLayout handed in by a subclass and a protected
 * HeaderItem field for it to set; construction only forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listitem.HeaderItem;

public abstract class RelativeBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    protected HeaderItem viewModel;

    protected RelativeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
