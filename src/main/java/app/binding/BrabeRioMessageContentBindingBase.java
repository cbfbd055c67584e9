package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.braberio.social2.ReplyHeaderItem;

/**
 * Base for the chat novel reply header layout, holding its reply header item.
 */
public abstract class BrabeRioMessageContentBindingBase extends ViewDataBinding {

    protected ReplyHeaderItem viewModel;

    protected BrabeRioMessageContentBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
