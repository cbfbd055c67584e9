/*
 * Abstract data-binding base that holds one DonateTabItem and one DonateController for concrete
 * bindings to use; it declares no views or accessors.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.donate5.DonateController;
import app.donate5.DonateTabItem;

public abstract class DualItemBinding2 extends ViewDataBinding {

    protected DonateTabItem primaryItem;

    protected DonateController secondaryItem;

    protected DualItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
