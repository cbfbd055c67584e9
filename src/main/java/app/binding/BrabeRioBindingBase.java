package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.braberio.BrabeRioGifMessageModel;

/**
 * Base for the chat-novel GIF message layout binding; subclasses store the item and request a
 * rebind.
 */
public abstract class BrabeRioBindingBase extends ViewDataBinding {

    protected BrabeRioGifMessageModel item;

    protected BrabeRioBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setItem(BrabeRioGifMessageModel _item);

    public BrabeRioGifMessageModel getItem() {
        return item;
    }
}
