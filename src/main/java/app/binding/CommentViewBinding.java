/*
 * Declares an abstract base for a comment-row binding. It holds public final references to the
 * row's views and a protected authorModel variable for subclasses. It has no binding logic: the
 * constructor hands bindingComponent, root and localFieldCount to ViewDataBinding and stores each
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.comment.CommentTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.pickcomment.PickCommentItem;

public abstract class CommentViewBinding extends ViewDataBinding {

    // views
    public final CommentTextView commentText;
    public final TextView timeText;
    public final ImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final ImageView likeIcon;
    public final ImageView replyIcon;
    public final ImageView moreIcon;
    public final RawButton actionButton;
    public final RelativeLayout footerLayout;
    public final TextView nameText;
    public final LinearLayout tagsLayout;
    // variables
    protected PickCommentItem authorModel;

    /**
     * A subclass passes in views it has already resolved. Because the fields are final, they stay
     * fixed for the binding's lifetime.
     */
    protected CommentViewBinding(Object bindingComponent, View root, int localFieldCount, CommentTextView commentText, TextView timeText, ImageView avatarImage, RelativeLayout contentLayout, ImageView likeIcon, ImageView replyIcon, ImageView moreIcon, RawButton actionButton, RelativeLayout footerLayout, TextView nameText, LinearLayout tagsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.commentText = commentText;
        this.timeText = timeText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.likeIcon = likeIcon;
        this.replyIcon = replyIcon;
        this.moreIcon = moreIcon;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.tagsLayout = tagsLayout;
    }
}
