/*
 * Abstract base binding for a form with title and body edit fields and a clear icon. It holds a
 * CreateChatSocialCommentItemViewModel and a ChatNovelSocialPostView, which a subclass assigns and
 * callers read back through the two getters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialCommentItemViewModel;

public abstract class EditBinding extends androidx.databinding.ViewDataBinding{

public final EditText titleEdit;
    public final EditText bodyEdit;
    public final ImageView clearIcon;
    protected CreateChatSocialCommentItemViewModel editModel;
    protected ChatNovelSocialPostView presenter;

    protected EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText titleEdit, EditText bodyEdit, ImageView clearIcon) {
        super( _bindingComponent, _root, _localFieldCount);
        this.titleEdit = titleEdit;
        this.bodyEdit = bodyEdit;
        this.clearIcon = clearIcon;
        }

        /**
         * Returns null until something assigns the field; the same holds for getEditModel.
         */
        public ChatNovelSocialPostView getPresenter() {
            return presenter;
        }

        public CreateChatSocialCommentItemViewModel getEditModel() {
            return editModel;
        }

}
