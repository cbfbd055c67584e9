package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.ItemActionListener;
import app.braberio.create.BrabeRioImageItem;

/**
 * Base of the action sheet binding; the nested toolbar binding is held so callers can reach its
 * views directly.
 */
public abstract class ActionSheetBinding2 extends ViewDataBinding {
    public final BrabeRioProgressBinding toolbar;
    protected ItemActionListener secondaryModel;
    protected BrabeRioImageItem primaryModel;
    /**
     * localFieldCount is how many observables the subclass registers.
     */
    protected ActionSheetBinding2(Object bindingComponent, View root, int localFieldCount
        , BrabeRioProgressBinding toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setSecondaryModel(ItemActionListener secondaryModel);
    public abstract void setPrimaryModel(BrabeRioImageItem primaryModel);

    public ItemActionListener getSecondaryModel() {
        return secondaryModel;
    }

    public BrabeRioImageItem getPrimaryModel() {
        return primaryModel;
    }
}
