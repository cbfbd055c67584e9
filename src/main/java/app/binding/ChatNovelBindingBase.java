/*
 * Holds a single GIF message model variable for a binding: the subclass implements setItem, and
 * getItem returns the stored model, which is null until set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;

public abstract class ChatNovelBindingBase extends ViewDataBinding {

    protected ChatNovelGifMessageModel item;

    protected ChatNovelBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setItem(ChatNovelGifMessageModel _item);

    public ChatNovelGifMessageModel getItem() {
        return item;
    }
}
