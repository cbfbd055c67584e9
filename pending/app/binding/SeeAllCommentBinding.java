package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentPresenter;

/**
 * Abstract binding for the see-all comments screen; every view reference is final and set once in
 * the constructor, and the only variable is the presenter.
 */
public abstract class SeeAllCommentBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView emptyIcon;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final FrameLayout errorFrame;
    public final ProgressBar loadingProgress;
    public final RecyclerView commentList;
    /**
     * An included layout, so this field holds its binding rather than a plain view.
     */
    public final AbstractSettingItemBinding retryLayout;
    public final FrameLayout footerFrame;
    public final ConstraintLayout rootLayout;
    public final TextView messageText;
    public final Barrier barrier;

    protected SeeAllCommentPresenter presenter;

    /**
     * Thirteen views in fixed order; changing the layout means the subclass's argument order and
     * this parameter list must change together.
     */
    protected SeeAllCommentBinding(Object bindingComponent, View view, int localFieldCount, ImageView closeButton, ImageView emptyIcon, ShapeableImageView avatarImage, TextView titleText, FrameLayout contentFrame, FrameLayout errorFrame, ProgressBar loadingProgress, RecyclerView commentList, AbstractSettingItemBinding retryLayout, FrameLayout footerFrame, ConstraintLayout rootLayout, TextView messageText, Barrier barrier) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = closeButton;
        this.emptyIcon = emptyIcon;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.errorFrame = errorFrame;
        this.loadingProgress = loadingProgress;
        this.commentList = commentList;
        this.retryLayout = retryLayout;
        this.footerFrame = footerFrame;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.barrier = barrier;
    }

    public abstract void setPresenter(SeeAllCommentPresenter presenter);

    public SeeAllCommentPresenter getPresenter() {
        return presenter;
    }
}
