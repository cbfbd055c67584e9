/*
 * Declares an abstract base binding that holds one ReplyEndLineView and two variables, a
 * LoadingItem and a CommentItemListener, for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.ReplyEndLineView;

import app.comment.ui2.LoadingItem;
import app.writecomment.CommentItemListener;

public abstract class ReplyEndBinding extends ViewDataBinding {

    // views
    public final ReplyEndLineView replyEndLine;
    // variables
    protected LoadingItem modelA;
    protected CommentItemListener modelB;

    protected ReplyEndBinding(Object bindingComponent, View root, int localFieldCount, ReplyEndLineView replyEndLine) {
        super(bindingComponent, root, localFieldCount);
        this.replyEndLine = replyEndLine;
    }
}
