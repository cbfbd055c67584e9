/*
 * Binds no views of its own. It carries a StyleItemViewModel and an ActionCallback as protected
 * variables, both null here, and forwards its constructor arguments to ViewDataBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;

public abstract class StyleFooterBinding extends ViewDataBinding {
    protected StyleItemViewModel footerHandler;
    protected ActionCallback footerModel;

    protected StyleFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
