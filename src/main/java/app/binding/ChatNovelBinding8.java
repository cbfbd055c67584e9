/*
 * Declares a binding that holds an optional image state model and one image view; setChatState is
 * left to a subclass, while getChatState returns the stored value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel;

public abstract class ChatNovelBinding8 extends ViewDataBinding {

    protected ChatNovelDescriptionImageModel mChatState;
    /**
     * Callers must allow for a null view, since the constructor stores whatever it is given.
     */
    @Nullable
    public final ImageView imageView;
    protected ChatNovelBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setChatState(@Nullable ChatNovelDescriptionImageModel ChatState);

    public ChatNovelDescriptionImageModel getChatState() {
        return mChatState;
    }
}
