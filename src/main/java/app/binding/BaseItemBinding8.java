package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.social.BrabeRioSocialPostView;

/**
 * Base binding that holds the BrabeRioSocialPostView item; subclasses store it and rebind in
 * setItem.
 */
public abstract class BaseItemBinding8 extends ViewDataBinding {
    protected BrabeRioSocialPostView item;

    protected BaseItemBinding8(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount );
        }

    /**
     * A null item is allowed by the annotation.
     */
    public abstract void setItem(@Nullable BrabeRioSocialPostView Item);

    public BrabeRioSocialPostView getItem() {
        return item;
    }
}
