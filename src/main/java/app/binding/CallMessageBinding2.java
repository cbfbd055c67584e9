/*
 * Abstract binding that keeps a ChatNovelCallMessageModel and a message id. Subclasses must
 * implement both setters, and the getters return the protected fields, which stay null until a
 * subclass stores into them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

public abstract class CallMessageBinding2 extends ViewDataBinding {

    // Main Model
    protected ChatNovelCallMessageModel messageModel;
    public abstract void setMessageModel(ChatNovelCallMessageModel model);

    protected Integer messageId;
    public abstract void setMessageId(Integer id);

    protected CallMessageBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public ChatNovelCallMessageModel getMessageModel() {
        return messageModel;
    }

    public Integer getMessageId() {
        return messageId;
    }
}
