/*
 * Abstract ViewDataBinding base with no views, holding a ReactionItem and its ReactionCallback for
 * a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.ReactionItem;

public abstract class MenuBaseBinding extends ViewDataBinding {

    protected ReactionItem.ReactionCallback listener;

    protected ReactionItem model;

    protected MenuBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
