/*
 * Exposes one ImageView of a data-bound layout and keeps two protected variables, a
 * CommentItemListener and a CommentItemViewModel. No setters or getters are declared for them, so
 * only a subclass can assign or read them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

public abstract class AvatarBinding3 extends ViewDataBinding {
    public final ImageView avatarView;
    protected CommentItemListener avatarModel;
    protected CommentItemViewModel avatarState;
    protected AvatarBinding3(Object bindingComponent, View root, int localFieldCount
        , ImageView avatarView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
