/*
 * Abstract data-binding base for a shelf item layout that keeps seventeen view references: text
 * views, images, a RawButton and several container layouts. It also has protected
 * ArticleListItemViewModel and MyShelfView slots for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.myreading.items.ArticleListItemViewModel;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ShelfItemBinding extends ViewDataBinding {
    public final TextView mAuthorView;
    public final RawButton mActionButton;
    public final FrameLayout mOverlayFrame;
    public final ConstraintLayout mContainer;
    public final ConstraintLayout mRoot;
    protected ArticleListItemViewModel mShelfHandler;
    public final LinearLayout mInfoLayout;
    public final LinearLayout mLayoutBottom;
    public final LinearLayout mLayoutTop;
    protected MyShelfView mShelfItemHandler;
    public final ImageView mBadgeImage;
    public final ImageView mBookmarkImage;
    public final ImageView mCoverImage;
    public final TextView mCountView;
    public final RelativeLayout mContentLayout;
    public final FixRatioShapeableImageView mThumbnailImage;
    public final TextView mStatusView;
    public final TextView mSubtitleView;
    public final TextView mTitleView;

    /**
     * Arguments are matched to fields by position, not by name, and several names differ from
     * their targets. layoutBottom fills mCoverImage, overlay fills mTitleView, badgeImage fills
     * mContentLayout, bookmarkImage fills mContainer, statusView fills mThumbnailImage and context
     * fills mBookmarkImage. container becomes mRoot, which is separate from the root view handed
     * to the superclass. Any change to the signature must keep callers' positional order in step.
     */
    protected ShelfItemBinding(Object _bindingComponent, View root, int localFieldCount, ConstraintLayout container, LinearLayout top, ImageView layoutBottom, TextView overlay, LinearLayout frameLayout, RelativeLayout badgeImage, ConstraintLayout bookmarkImage, LinearLayout coverImage, TextView titleView, TextView subtitleView, TextView countView, FixRatioShapeableImageView statusView, RawButton actionButton, ImageView thumbnailImage, ImageView context, FrameLayout root2, TextView subtitle) {
        super(_bindingComponent, root, localFieldCount);
        this.mRoot = container;
        this.mLayoutTop = top;
        this.mCoverImage = layoutBottom;
        this.mTitleView = overlay;
        this.mLayoutBottom = frameLayout;
        this.mContentLayout = badgeImage;
        this.mContainer = bookmarkImage;
        this.mInfoLayout = coverImage;
        this.mAuthorView = titleView;
        this.mCountView = subtitleView;
        this.mStatusView = countView;
        this.mThumbnailImage = statusView;
        this.mActionButton = actionButton;
        this.mBadgeImage = thumbnailImage;
        this.mBookmarkImage = context;
        this.mOverlayFrame = root2;
        this.mSubtitleView = subtitle;
    }
}
