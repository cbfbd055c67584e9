/*
 * Abstract data-binding base for a draft item: it exposes a label TextView and keeps the bound
 * text content, which subclasses assign through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.MessageContent;

public abstract class DraftItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    protected MessageContent.TextContent draftItem;

    protected DraftItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, TextView labelTxt) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelTxt;
    }

    public abstract void setDraftItem(@Nullable MessageContent.TextContent draftItem);

    /**
     * Returns the stored field directly, so it is null until a subclass sets it.
     */
    public MessageContent.TextContent getDraftItem() {
        return draftItem;
    }
}
