/*
 * Abstract data-binding holder for a publisher profile layout. The constructor hands the binding
 * component, root view and variable count to ViewDataBinding and stores each of 38 views or nested
 * bindings in a public final field, so callers use the views directly without lookups. The one
 * bound variable, a PublisherInfoViewModel, has an abstract setter and a getter that returns the
 * protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.comment.RecyclerViewLimitHeight;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class PublisherInfoBinding6 extends ViewDataBinding {
    /**
     * Read by getPublisherViewModel; no code here assigns it, so it reads null unless a subclass
     * sets it.
     */
    protected PublisherInfoViewModel publisherViewModel;

    public final TextView nameText;
    public final ImageView avatarImage;
    public final LinearLayout infoLayout;
    public final ImageView coverImage;
    public final RawButton followButton;
    public final LinearLayout statsLayout;
    public final TextView followerText;
    public final ImageView badgeImage;
    public final LinearLayout socialLayout;
    public final LinearLayout linksLayout;
    public final LinearLayout tagsLayout;
    public final TextView descriptionText;
    public final ImageView verifiedImage;
    public final ImageView levelImage;
    /**
     * FixRatioImageView and ScalableFrameLayout are custom view types, so casting the banner or
     * scalable container to a plain ImageView or FrameLayout is not needed to use their own
     * methods.
     */
    public final FixRatioImageView bannerImage;
    public final RelativeLayout bannerLayout;
    public final ScalableFrameLayout scalableLayout;
    public final RelativeLayout headerLayout;
    public final View dividerLine;
    public final ImageView shareImage;
    public final RecyclerView worksList;
    public final RawButton reportButton;
    /**
     * Despite its name this field holds an AvatarImageBinding, a binding for an included layout
     * rather than a view model; the avatar's views are reached through that binding.
     */
    public final AvatarImageBinding headerViewModel;
    /**
     * Unlike worksList, firstList and secondList, which are plain RecyclerViews, the comment list
     * has the RecyclerViewLimitHeight type, so code that needs its extra methods must use this
     * field.
     */
    public final RecyclerViewLimitHeight commentList;
    public final TextView pageTitleText;
    public final TextView pageSubtitleText;
    public final LinearLayout pageLayout;
    public final RelativeLayout emptyLayout;
    public final TextView emptyText;
    /**
     * Two ConstraintLayouts of the same type; contentLayout and innerLayout differ only by their
     * position in the constructor's argument list.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout innerLayout;
    public final TextView sectionTitleText;
    public final View sectionDivider;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final LinearLayout chipLayout;
    public final TextView chipText;
    public final ImageView chipIcon;

    /**
     * Arguments are stored one-to-one into fields of the same name. Eight TextViews, seven
     * ImageViews and seven LinearLayouts share types, so callers must pass views in exactly this
     * order; swapping two of the same type compiles and silently binds the wrong view to a field.
     */
    protected PublisherInfoBinding6(Object bindingComponent, View root, int variableCount, TextView nameText, ImageView avatarImage, LinearLayout infoLayout,
                                   ImageView coverImage, RawButton followButton, LinearLayout statsLayout, TextView followerText, ImageView badgeImage,
                                   LinearLayout socialLayout, LinearLayout linksLayout, LinearLayout tagsLayout, TextView descriptionText, ImageView verifiedImage,
                                   ImageView levelImage, FixRatioImageView bannerImage, RelativeLayout bannerLayout, ScalableFrameLayout scalableLayout,
                                   RelativeLayout headerLayout, View dividerLine, ImageView shareImage, RecyclerView worksList, RawButton reportButton,
                                   AvatarImageBinding headerViewModel, RecyclerViewLimitHeight commentList, TextView pageTitleText, TextView pageSubtitleText,
                                   LinearLayout pageLayout, RelativeLayout emptyLayout, TextView emptyText, ConstraintLayout contentLayout, ConstraintLayout innerLayout,
                                   TextView sectionTitleText, View sectionDivider, RecyclerView firstList, RecyclerView secondList, LinearLayout chipLayout,
                                   TextView chipText, ImageView chipIcon) {
        // The superclass is built first; variableCount is passed on unchanged and sizes
        // ViewDataBinding's table of observable slots.
        super(bindingComponent, root, variableCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.coverImage = coverImage;
        this.followButton = followButton;
        this.statsLayout = statsLayout;
        this.followerText = followerText;
        this.badgeImage = badgeImage;
        this.socialLayout = socialLayout;
        this.linksLayout = linksLayout;
        this.tagsLayout = tagsLayout;
        this.descriptionText = descriptionText;
        this.verifiedImage = verifiedImage;
        this.levelImage = levelImage;
        this.bannerImage = bannerImage;
        this.bannerLayout = bannerLayout;
        this.scalableLayout = scalableLayout;
        this.headerLayout = headerLayout;
        this.dividerLine = dividerLine;
        this.shareImage = shareImage;
        this.worksList = worksList;
        this.reportButton = reportButton;
        this.headerViewModel = headerViewModel;
        this.commentList = commentList;
        this.pageTitleText = pageTitleText;
        this.pageSubtitleText = pageSubtitleText;
        this.pageLayout = pageLayout;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.sectionTitleText = sectionTitleText;
        this.sectionDivider = sectionDivider;
        this.firstList = firstList;
        this.secondList = secondList;
        this.chipLayout = chipLayout;
        this.chipText = chipText;
        this.chipIcon = chipIcon;
    }

    /**
     * Left abstract, so storing into publisherViewModel and any rebind are the concrete subclass's
     * job.
     */
    public abstract void setPublisherViewModel(PublisherInfoViewModel viewModel);

    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    public PublisherInfoViewModel getPublisherViewModel() {
        return publisherViewModel;
    }
}
