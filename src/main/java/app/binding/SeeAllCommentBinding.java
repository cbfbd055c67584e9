/*
 * Abstract binding base for a comment-list screen. It has close and back buttons, a creator header
 * (symbol image, name and two avatar frames), a ProgressBar, a result RecyclerView, and a title
 * with a constraint Barrier. It also has an included AbstractSettingItemBinding used for
 * tap-to-retry, next to a separate retryContainer frame. Its only variable is a
 * SeeAllCommentPresenter: the setter is left to a subclass, and the getter returns the stored
 * field.
 */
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

public abstract class SeeAllCommentBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView backButton;
    public final ShapeableImageView creatorSymbol;
    public final TextView creatorName;
    public final FrameLayout bgAvatarView;
    public final FrameLayout avatarView;
    /**
     * Holds a ProgressBar, not a list view.
     */
    public final ProgressBar sysbolList;
    public final RecyclerView resultRecyclerView;
    /**
     * An included layout, exposed as its binding object rather than as a view.
     */
    public final AbstractSettingItemBinding tapToRetryLayout;
    public final FrameLayout retryContainer;
    public final ConstraintLayout creatorView;
    public final TextView titleView;
    /**
     * A ConstraintLayout helper whose position follows the views it references; it is kept here
     * only as a reference.
     */
    public final Barrier titleBarrier;

    protected SeeAllCommentPresenter presenter;

    /**
     * Stores all thirteen view references exactly as passed in.
     */
    protected SeeAllCommentBinding(Object bindingComponent, View view, int localFieldCount, ImageView closeButton, ImageView backButton, ShapeableImageView creatorSymbol, TextView creatorName, FrameLayout bgAvatarView, FrameLayout avatarView, ProgressBar sysbolList, RecyclerView resultRecyclerView, AbstractSettingItemBinding tapToRetryLayout, FrameLayout retryContainer, ConstraintLayout creatorView, TextView titleView, Barrier titleBarrier) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.creatorSymbol = creatorSymbol;
        this.creatorName = creatorName;
        this.bgAvatarView = bgAvatarView;
        this.avatarView = avatarView;
        this.sysbolList = sysbolList;
        this.resultRecyclerView = resultRecyclerView;
        this.tapToRetryLayout = tapToRetryLayout;
        this.retryContainer = retryContainer;
        this.creatorView = creatorView;
        this.titleView = titleView;
        this.titleBarrier = titleBarrier;
    }

    public abstract void setPresenter(SeeAllCommentPresenter presenter);

    public SeeAllCommentPresenter getPresenter() {
        return presenter;
    }
}
