/*
 * Abstract data-binding base for a call layout that keeps a call message model and an Integer
 * status in protected fields; subclasses implement the two setters, and the getters return
 * whatever those setters last stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

public abstract class ChatNovelCallBinding extends ViewDataBinding {

    protected ChatNovelCallMessageModel callMessage;

    protected Integer callStatus;

    protected ChatNovelCallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCallMessage(ChatNovelCallMessageModel callMessage);

    public abstract void setCallStatus(Integer callStatus);

    public ChatNovelCallMessageModel getCallMessage() {
        return callMessage;
    }

    public Integer getCallStatus() {
        return callStatus;
    }
}
