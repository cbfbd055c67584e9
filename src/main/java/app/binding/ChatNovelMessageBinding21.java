/*
 * Abstract data-binding base that keeps a comment listener and a comment item view model for
 * subclasses to bind, and passes construction straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

public abstract class ChatNovelMessageBinding21 extends ViewDataBinding {

    protected CommentItemListener commentListener;

    protected CommentItemViewModel commentItem;

    protected ChatNovelMessageBinding21(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
