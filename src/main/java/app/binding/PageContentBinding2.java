/*
 * Abstract data-binding base that adds two nullable protected slots, a header button view and an
 * item click listener, which subclasses may fill; its constructor only forwards to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.billing2.HeaderButtonView;
import app.binding.adapters.ItemClickListener;

public abstract class PageContentBinding2 extends ViewDataBinding {

    @Nullable
    protected HeaderButtonView headerButton;

    @Nullable
    protected ItemClickListener switchSection;

    protected PageContentBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
