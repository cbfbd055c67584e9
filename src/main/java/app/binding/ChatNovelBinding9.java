/*
 * Abstract data-binding base that keeps a CharacterSelectWithMessageItem and a ChatNovelView for a
 * subclass to bind. Its constructor only forwards its arguments to ViewDataBinding, so the setters
 * and bindings come from the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CharacterSelectWithMessageItem;
import app.chatnovel.create.ChatNovelView;

/**
 * Base binding holding two variables and no view fields.
 */
public abstract class ChatNovelBinding9 extends ViewDataBinding {
    protected CharacterSelectWithMessageItem mChatHandler;
    protected ChatNovelView mViewModel;

    protected ChatNovelBinding9(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
