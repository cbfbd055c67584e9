/*
 * Abstract data-binding base that exposes two views of its layout, a ViewStubProxy wrapping a
 * lazily inflated included layout and a LinearLayout container, after passing setup to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class IncludeContainerBinding extends ViewDataBinding {

    public final ViewStubProxy includedLayout;
    public final LinearLayout container;
    protected IncludeContainerBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy
            includedLayout, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);

        this.includedLayout = includedLayout;
        this.container = container;

    }
}
