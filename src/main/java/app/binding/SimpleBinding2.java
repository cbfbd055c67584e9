/*
 * Abstract data-binding base with no views, holding a comment item view model and a post view as
 * protected variables for subclasses to bind.
 */
package app.binding;

import android.view.View;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialCommentItemViewModel;

public abstract class SimpleBinding2 extends androidx.databinding.ViewDataBinding {

    protected CreateChatSocialCommentItemViewModel titleBar;
    protected ChatNovelSocialPostView footer;

    protected SimpleBinding2(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
