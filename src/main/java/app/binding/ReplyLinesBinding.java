/*
 * Base holder for a comment reply row. It holds two barriers, a divider, reply and end line views,
 * and two nested bindings (infoView and actionView), plus comment view-model and listener fields
 * that subclasses set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

import com.dorvoza.readawrite.ui.ReplyCommentLineView;
import com.dorvoza.readawrite.ui.ReplyEndLineView;

public abstract class ReplyLinesBinding extends ViewDataBinding {

    public final Barrier bottomBarrier;

    public final ChatNovelDetailBinding infoView;

    public final ChapterBinding actionView;

    protected CommentItemViewModel commentViewModel;

    public final ReplyCommentLineView commentLineView;

    public final View divider;

    public final ReplyEndLineView endLineView;

    protected CommentItemListener replyViewModel;

    public final Barrier topBarrier;

    /**
     * Arguments arrive in a different order from the field list: bottom barrier, info view, end
     * line, comment line, top barrier, action view, then divider. Both barriers share a type, so
     * swapping them compiles silently.
     */
    protected ReplyLinesBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier bottomBarrier, ChatNovelDetailBinding infoView, ReplyEndLineView endLineView, ReplyCommentLineView commentLineView, Barrier topBarrier, ChapterBinding actionView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarrier = bottomBarrier;
        this.infoView = infoView;
        this.endLineView = endLineView;
        this.commentLineView = commentLineView;
        this.topBarrier = topBarrier;
        this.actionView = actionView;
        this.divider = divider;
    }
}
