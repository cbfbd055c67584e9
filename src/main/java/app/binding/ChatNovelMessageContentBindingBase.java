package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.ReplyHeaderItem;

/**
 * Base for the chat novel reply header layout, holding its reply header item.
 */
public abstract class ChatNovelMessageContentBindingBase extends ViewDataBinding {

    protected ReplyHeaderItem viewModel;

    protected ChatNovelMessageContentBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
