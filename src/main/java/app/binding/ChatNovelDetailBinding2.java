/*
 * Declares an abstract binding for a layout driven by an EndOfLastChapterViewModel. It exposes
 * final references to its buttons, texts, icons, scroll view, bottom layout and comment
 * RecyclerView, and keeps one view-model variable. A concrete subclass supplies the views through
 * the protected constructor and implements setViewModel, and getViewModel reads the protected
 * field back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import reader.chapter.EndOfLastChapterViewModel;

public abstract class ChatNovelDetailBinding2 extends ViewDataBinding {

    /**
     * Starts null. getViewModel returns whatever a subclass last wrote here.
     */
    protected EndOfLastChapterViewModel mViewModel;

    public final RawButton followButton;
    public final ConstraintLayout rootLayout;
    public final FixRatioImageView coverImage;
    public final TextView titleText;
    public final ImageView shareIcon;
    public final TextView authorText;
    public final ImageView likeIcon;
    public final RawButton retryButton;
    public final TextView statsText;
    public final NestedScrollView scrollView;
    public final ConstraintLayout bottomLayout;
    public final ImageView moreIcon;
    public final TextView dateText;
    public final TextView commentCountText;
    public final ImageView bookmarkIcon;
    public final RecyclerView commentList;
    public final TextView tagText;
    public final TextView sourceText;
    public final TextView footerText;

    /**
     * Each argument is copied into the field of the same name after the base class is initialised.
     * The two RawButtons, two ConstraintLayouts and the several TextViews and ImageViews share
     * types, so a swapped argument compiles and binds the wrong view. Argument order must
     * therefore match this list exactly.
     */
    protected ChatNovelDetailBinding2(Object bindingComponent, View root, int localFieldCount,
                                      RawButton followButton, ConstraintLayout rootLayout,
                                      FixRatioImageView coverImage, TextView titleText, ImageView shareIcon,
                                      TextView authorText, ImageView likeIcon, RawButton retryButton, TextView statsText,
                                      NestedScrollView scrollView, ConstraintLayout bottomLayout,
                                      ImageView moreIcon, TextView dateText, TextView commentCountText,
                                      ImageView bookmarkIcon, RecyclerView commentList, TextView tagText,
                                      TextView sourceText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.shareIcon = shareIcon;
        this.authorText = authorText;
        this.likeIcon = likeIcon;
        this.retryButton = retryButton;
        this.statsText = statsText;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.moreIcon = moreIcon;
        this.dateText = dateText;
        this.commentCountText = commentCountText;
        this.bookmarkIcon = bookmarkIcon;
        this.commentList = commentList;
        this.tagText = tagText;
        this.sourceText = sourceText;
        this.footerText = footerText;
    }

    /**
     * Left to the subclass, which decides when mViewModel is written and how the layout is
     * refreshed.
     */
    public abstract void setViewModel(EndOfLastChapterViewModel viewModel);

    /**
     * Plain read of mViewModel with no synchronisation and no rebind. It returns null before any
     * view model has been assigned.
     */
    public EndOfLastChapterViewModel getViewModel() {
        return mViewModel;
    }
}
