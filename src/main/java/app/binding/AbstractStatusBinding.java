/*
 * Base data-binding class that keeps a ChatNovelSocialPostView as statusModel for subclasses to
 * set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;

public abstract class AbstractStatusBinding extends ViewDataBinding {
    protected ChatNovelSocialPostView statusModel;

    protected AbstractStatusBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
