/*
 * Holds the views of a comment row: author avatar, name, time, comment body and image, like icon
 * and count, a more button, and containers for replies and stickers. Two bound objects are kept,
 * each set through an abstract setter that a concrete subclass implements. Besides the content
 * views, it keeps the row's ConstraintLayout barriers, guidelines and groups, so callers can reach
 * the layout helpers as well as the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

public abstract class ReaderPanelBinding2 extends ViewDataBinding {
    /**
     * The field names do not match the types: mState holds the item data as a
     * CommentItemViewModel, while mViewModel holds a CommentItemListener. getState and
     * getViewModel return them as stored.
     */
    protected CommentItemViewModel mState;
    protected CommentItemListener mViewModel;
    /**
     * Barriers and guidelines only position other views in the ConstraintLayout; they draw nothing
     * themselves.
     */
    public final Barrier actionBarrier;
    public final Barrier avatarBarrier;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references, so hiding
     * one of these groups hides all of its members at once.
     */
    public final Group avatarGroup;
    public final TextView commentBody;
    public final Barrier headerBarrier;
    public final Barrier footerBarrier;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final View divider;
    public final Group contentGroup;
    public final Group replyGroup;
    public final RelativeLayout imageContainer;
    public final ShapeableImageView commentImage;
    public final ImageView moreButton;
    public final Barrier textBarrier;
    public final View spacer;
    public final Barrier nameBarrier;
    /**
     * avatarItem is an AvatarImageBinding object rather than a view.
     */
    public final AvatarImageBinding avatarItem;
    public final ImageView likeIcon;
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView likeCountText;
    public final View bottomDivider;
    public final FrameLayout replyContainer;
    public final FrameLayout stickerContainer;
    public final LinearLayout actionLayout;

    protected ReaderPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount, Barrier actionBarrier,
            Barrier avatarBarrier, Group avatarGroup, TextView commentBody, Barrier headerBarrier,
            Barrier footerBarrier, Guideline startGuideline, Guideline endGuideline, View divider,
            Group contentGroup, Group replyGroup, RelativeLayout imageContainer, ShapeableImageView commentImage,
            ImageView moreButton, Barrier textBarrier, View spacer, Barrier nameBarrier,
            AvatarImageBinding avatarItem, ImageView likeIcon, ConstraintLayout rootLayout, TextView nameText,
            TextView timeText, TextView likeCountText, View bottomDivider, FrameLayout replyContainer,
            FrameLayout stickerContainer, LinearLayout actionLayout) {
        // Each of the twenty-seven views after the three base arguments is assigned to the field
        // of the same name, so a subclass must pass them in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarrier = actionBarrier;
        this.avatarBarrier = avatarBarrier;
        this.avatarGroup = avatarGroup;
        this.commentBody = commentBody;
        this.headerBarrier = headerBarrier;
        this.footerBarrier = footerBarrier;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.divider = divider;
        this.contentGroup = contentGroup;
        this.replyGroup = replyGroup;
        this.imageContainer = imageContainer;
        this.commentImage = commentImage;
        this.moreButton = moreButton;
        this.textBarrier = textBarrier;
        this.spacer = spacer;
        this.nameBarrier = nameBarrier;
        this.avatarItem = avatarItem;
        this.likeIcon = likeIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.bottomDivider = bottomDivider;
        this.replyContainer = replyContainer;
        this.stickerContainer = stickerContainer;
        this.actionLayout = actionLayout;
    }

    public abstract void setViewModel(CommentItemListener viewModel);

    public abstract void setState(CommentItemViewModel state);

    public CommentItemViewModel getState() {
        return mState;
    }

    public CommentItemListener getViewModel() {
        return mViewModel;
    }
}
