/*
 * Abstract view binding for a novel card layout that exposes its text views, images, containers
 * and buttons as public final fields. It also keeps a notice view model and a novel detail view
 * model for subclasses to bind. The constructor wires every view reference once. Callers can then
 * read the views directly from the binding, and subclasses read the two protected models.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.mynovel.NoticeViewModel;
import app.mynovel.NovelDetailViewModel;

public abstract class NovelCardBinding2 extends ViewDataBinding {
   /**
    * Each public view field is final and is assigned exactly once in the constructor, so it always
    * points to the same view for the binding's lifetime.
    */
   public final TextView authorText;
   public final FixRatioShapeableImageView avatarImage;
   public final RawButton followButton;
   public final TextView dateText;
   public final FrameLayout badgeContainer;
   public final TextView commentsText;
   public final TextView statusText;
   public final FrameLayout coverContainer;
   public final FixRatioImageView bannerImage;
   public final FixRatioImageView coverImage;
   public final RawButton shareButton;
   public final TextView chapterText;
   public final FrameLayout footerContainer;
   public final TextView likesText;
   public final TextView pageText;
   public final TextView ratingText;
   public final TextView reviewText;
   public final TextView discountText;
   public final TextView priceText;
   public final TextView tagText;
   public final TextView titleText;
   public final TextView viewsText;
   /**
    * Neither model has a setter or getter here, so only subclasses or classes in this package can
    * assign or read them; until then each holds Java's default null.
    */
   protected NoticeViewModel presenter;
   protected NovelDetailViewModel viewState;

   /**
    * The parameter order differs from the order the fields are declared in, so a subclass must
    * pass views in this parameter order; each argument is stored in the field with the same name.
    */
   protected NovelCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView authorText,
      TextView dateText, TextView viewsText, TextView likesText, TextView commentsText, TextView tagText, FixRatioImageView coverImage,
      FrameLayout coverContainer, FixRatioShapeableImageView avatarImage, FixRatioImageView bannerImage, RawButton followButton,
      RawButton shareButton, TextView statusText, FrameLayout footerContainer, TextView priceText, TextView discountText,
      FrameLayout badgeContainer, TextView ratingText, TextView reviewText, TextView chapterText, TextView pageText) {
      // Java needs the superclass call first, and it must come before the final fields are
      // assigned.
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.authorText = authorText;
      this.dateText = dateText;
      this.viewsText = viewsText;
      this.likesText = likesText;
      this.commentsText = commentsText;
      this.tagText = tagText;
      this.coverImage = coverImage;
      this.coverContainer = coverContainer;
      this.avatarImage = avatarImage;
      this.bannerImage = bannerImage;
      this.followButton = followButton;
      this.shareButton = shareButton;
      this.statusText = statusText;
      this.footerContainer = footerContainer;
      this.priceText = priceText;
      this.discountText = discountText;
      this.badgeContainer = badgeContainer;
      this.ratingText = ratingText;
      this.reviewText = reviewText;
      this.chapterText = chapterText;
      this.pageText = pageText;
   }
}
