/*
 * Holds the toolbar of a data-bound layout as a nested ChatNovelProgressBinding and declares two
 * bound variables, an ItemActionListener and a ChatNovelImageItem. A subclass implements the two
 * setters, and the getters here return the protected fields as last stored, which are null until
 * something assigns them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.ChatNovelImageItem;

public abstract class ActionSheetBinding2 extends ViewDataBinding {
    public final ChatNovelProgressBinding toolbar;
    protected ItemActionListener secondaryModel;
    protected ChatNovelImageItem primaryModel;
    protected ActionSheetBinding2(Object bindingComponent, View root, int localFieldCount
        , ChatNovelProgressBinding toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    /**
     * Abstract: the listener reaches the layout only through a subclass implementation, and
     * getSecondaryModel reads back the secondaryModel field.
     */
    public abstract void setSecondaryModel(ItemActionListener secondaryModel);
    public abstract void setPrimaryModel(ChatNovelImageItem primaryModel);

    public ItemActionListener getSecondaryModel() {
        return secondaryModel;
    }

    public ChatNovelImageItem getPrimaryModel() {
        return primaryModel;
    }
}
