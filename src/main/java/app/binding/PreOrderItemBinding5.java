/*
 * Base binding for a layout that holds two included pre-order item bindings inside a LinearLayout,
 * plus a nullable PreOrderItemViewModel variable that subclasses bind from. The constructor passes
 * the component, root and local field count to ViewDataBinding and stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

public abstract class PreOrderItemBinding5 extends ViewDataBinding {
    @Nullable
    protected PreOrderItemViewModel viewModel;

    @NonNull
    public final AbstractPreOrderItemBinding firstButton;
    @NonNull
    public final AbstractPreOrderItemBinding secondButton;
    @NonNull
    public final LinearLayout container;

    protected PreOrderItemBinding5(Object bindingComponent, View view, int localFieldCount, AbstractPreOrderItemBinding firstButton, AbstractPreOrderItemBinding secondButton, LinearLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
    }
}
