/*
 * Carries a comment text view and a count view handed in by the subclass constructor. It also
 * holds two variables, a comment listener and an item view model, which subclasses set through the
 * abstract setters and the getters read back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;
import com.dorvoza.readawrite.ui.comment.CommentTextView;

public abstract class CommentBaseBinding extends ViewDataBinding {

    public final TextView commentCount;
    public final CommentTextView commentText;
    protected CommentItemListener commentViewModel;
    protected CommentItemViewModel paragraphInfo;

    /**
     * The text view comes before the count view in the parameter list, so a subclass must pass
     * them in that order.
     */
    protected CommentBaseBinding(Object object, View view, int fieldId, CommentTextView commentTextView, TextView commentCount) {
        super(object, view, fieldId);
        this.commentText = commentTextView;
        this.commentCount = commentCount;
    }

    public abstract void setCommentViewModel(CommentItemListener commentViewModel);

    public abstract void setParagraphInfo(CommentItemViewModel paragraphInfo);

    public CommentItemListener getCommentViewModel() {
        return commentViewModel;
    }

    public CommentItemViewModel getParagraphInfo() {
        return paragraphInfo;
    }
}
