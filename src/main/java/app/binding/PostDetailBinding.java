/*
 * Holds the views of a layout plus one PostDetailViewModel variable for a subclass to bind. The
 * constructor takes the views in a fixed order and only stores them. setPostDetailModel is
 * abstract, and getPostDetailModel returns whatever the subclass last stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.pickcomment.PostDetailViewModel;
import com.dorvoza.readawrite.ui.comment.CommentTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class PostDetailBinding extends ViewDataBinding {

    @Nullable
    public final RawButton retryButton;
    @NonNull
    public final CommentTextView commentText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView likeImage;
    @Nullable
    public final ImageView moreImage;
    @NonNull
    public final RawButton sendButton;
    @Nullable
    public final TextView nameText;
    @Nullable
    public final TextView dateText;
    @Nullable
    public final TextView likeCountText;
    @Nullable
    public final RelativeLayout pagerLayout;
    @Nullable
    public final TextView pageIndicatorText;
    @Nullable
    public final LinearLayout bottomBar;
    /**
     * Filled from the last constructor parameter, which is named pager there.
     */
    @NonNull
    public final ViewPager2 commentPager;
    @Nullable
    protected PostDetailViewModel postDetailModel;

    /**
     * Arguments map one to one onto the fields, except that the final pager goes into
     * commentPager. Three ConstraintLayouts, then three ImageViews and three TextViews, arrive in
     * consecutive runs, so a swapped argument compiles but binds the wrong view.
     */
    protected PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RawButton retryButton, CommentTextView commentText, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, TextView titleText, ImageView avatarImage, RelativeLayout avatarLayout, ImageView closeImage, ImageView likeImage, ImageView moreImage, RawButton sendButton, TextView nameText, TextView dateText, TextView likeCountText, RelativeLayout pagerLayout, TextView pageIndicatorText, LinearLayout bottomBar, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.commentText = commentText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.closeImage = closeImage;
        this.likeImage = likeImage;
        this.moreImage = moreImage;
        this.sendButton = sendButton;
        this.nameText = nameText;
        this.dateText = dateText;
        this.likeCountText = likeCountText;
        this.pagerLayout = pagerLayout;
        this.pageIndicatorText = pageIndicatorText;
        this.bottomBar = bottomBar;
        this.commentPager = pager;
    }

    /**
     * The subclass implements this. Nothing in this class writes postDetailModel.
     */
    public abstract void setPostDetailModel(@Nullable PostDetailViewModel model);

    /**
     * Returns null until a subclass has stored a model.
     */
    public PostDetailViewModel getPostDetailModel() {
        return postDetailModel;
    }
}
