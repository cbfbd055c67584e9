/*
 * Abstract binding base with a single ChatNovelSocialPostView variable; subclasses implement
 * setItem, and getItem returns the protected field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;

public abstract class BaseItemBinding8 extends ViewDataBinding {
    protected ChatNovelSocialPostView item;

    protected BaseItemBinding8(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount );
        }

    /**
     * Must be implemented by the concrete binding; getItem returns null until an implementation
     * assigns item.
     */
    public abstract void setItem(@Nullable ChatNovelSocialPostView Item);

    public ChatNovelSocialPostView getItem() {
        return item;
    }
}
