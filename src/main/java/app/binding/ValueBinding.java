/*
 * Declares an abstract base binding with no views and three variables: a chat-novel call-message
 * view model, an item action listener and an Integer count. Subclasses implement the setters, and
 * the getters return the stored values.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CreateChatNovelCallMessageViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class ValueBinding extends ViewDataBinding {

    // variables
    protected CreateChatNovelCallMessageViewModel firstModel;
    protected ItemActionListener secondModel;
    /**
     * count is a boxed Integer, so getCount can return null; a caller that unboxes it must handle
     * that case.
     */
    protected Integer count;

    protected ValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setCount(Integer count);

    public abstract void setSecondModel(ItemActionListener SecondModel);

    public abstract void setFirstModel(CreateChatNovelCallMessageViewModel firstModel);

    public CreateChatNovelCallMessageViewModel getFirstModel() {
        return firstModel;
    }

    public ItemActionListener getSecondModel() {
        return secondModel;
    }

    public Integer getCount() {
        return count;
    }
}
