/*
 * Declares an abstract data-binding holder for one layout. It keeps final references to the
 * layout's views and to three nested bindings (actionBar, commentSection, statsView), plus two
 * bindable variables, a CommentItemListener and a CommentItemViewModel. A concrete subclass hands
 * the inflated views to the protected constructor, which stores each one in the field of the same
 * name. The subclass also implements the two setters, while the getters read the protected
 * variable fields back.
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

public abstract class ChatNovelDetailBinding extends ViewDataBinding {
   public final Barrier actionBarrier;
   public final Barrier bottomBarrier;
   public final CommentBaseBinding actionBar;
   public final RelativeLayout bodyLayout;
   public final FrameLayout bottomContainer;
   public final ImageView coverImage;
   public final TextView descriptionText;
   public final Group contentGroup;
   public final TextView authorText;
   public final LinearLayout buttonRow;
   public final TextView subtitleText;
   public final TextView countText;
   public final TextView dateText;
   public final Group badgeGroup;
   public final Group extraGroup;
   public final Group premiumGroup;
   public final ConstraintLayout rootLayout;
   public final Barrier innerBarrier;
   public final Barrier leftBarrier;
   public final ImageView arrowImage;
   public final ImageView badgeImage;
   public final ImageView likeIcon;
   public final AvatarImageBinding commentSection;
   public final ImageView shareIcon;
   public final Group footerGroup;
   public final Barrier rightBarrier;
   public final View footerDivider;
   public final View divider;
   public final View highlight;
   public final FrameLayout topContainer;
   public final TextView tagText;
   public final View separator;
   public final Guideline endGuideline;
   public final ChatNovelItemBinding9 statsView;
   public final Guideline startGuideline;
   public final ShapeableImageView thumbnail;
   public final TextView titleText;
   public final TextView ratingText;
   public final TextView priceText;
   public final ImageView lockIcon;
   /**
    * Bound listener variable. It stays null unless a subclass assigns it, for example from its
    * setChapter, so getChapter returns null before that.
    */
   protected CommentItemListener chapter;
   /**
    * Bound view-model variable. It is null until a subclass writes it, and getUserProfile returns
    * exactly what was last stored.
    */
   protected CommentItemViewModel userProfile;

   /**
    * Subclasses must pass the views in this parameter order, which differs from the field
    * declaration order. Many parameters share a type, such as the TextViews, Barriers, Groups and
    * plain Views, so swapped arguments still compile and would silently bind the wrong view to a
    * field.
    */
   protected ChatNovelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, Group contentGroup,
      TextView titleText, Barrier leftBarrier, Barrier rightBarrier, Guideline startGuideline, Guideline endGuideline,
      CommentBaseBinding actionBar, View divider, Group footerGroup, ChatNovelItemBinding9 statsView, ImageView badgeImage, Group badgeGroup,
      TextView subtitleText, Group extraGroup, RelativeLayout bodyLayout, ShapeableImageView thumbnail, TextView dateText,
      View separator, ImageView arrowImage, Barrier bottomBarrier, View highlight, Barrier innerBarrier, TextView descriptionText,
      ImageView lockIcon, TextView priceText, Group premiumGroup, AvatarImageBinding commentSection, ImageView likeIcon, ImageView shareIcon,
      Barrier actionBarrier, TextView countText, ConstraintLayout rootLayout, TextView authorText, TextView tagText, TextView ratingText,
      View footerDivider, FrameLayout topContainer, FrameLayout bottomContainer, LinearLayout buttonRow) {
      // The base class receives the binding component, root view and local field count before any
      // field is assigned. The fields are final, so each one must be set exactly once in this
      // constructor.
      super(_bindingComponent, _root, _localFieldCount);
      this.coverImage = coverImage;
      this.contentGroup = contentGroup;
      this.titleText = titleText;
      this.leftBarrier = leftBarrier;
      this.rightBarrier = rightBarrier;
      this.startGuideline = startGuideline;
      this.endGuideline = endGuideline;
      this.actionBar = actionBar;
      this.divider = divider;
      this.footerGroup = footerGroup;
      this.statsView = statsView;
      this.badgeImage = badgeImage;
      this.badgeGroup = badgeGroup;
      this.subtitleText = subtitleText;
      this.extraGroup = extraGroup;
      this.bodyLayout = bodyLayout;
      this.thumbnail = thumbnail;
      this.dateText = dateText;
      this.separator = separator;
      this.arrowImage = arrowImage;
      this.bottomBarrier = bottomBarrier;
      this.highlight = highlight;
      this.innerBarrier = innerBarrier;
      this.descriptionText = descriptionText;
      this.lockIcon = lockIcon;
      this.priceText = priceText;
      this.premiumGroup = premiumGroup;
      this.commentSection = commentSection;
      this.likeIcon = likeIcon;
      this.shareIcon = shareIcon;
      this.actionBarrier = actionBarrier;
      this.countText = countText;
      this.rootLayout = rootLayout;
      this.authorText = authorText;
      this.tagText = tagText;
      this.ratingText = ratingText;
      this.footerDivider = footerDivider;
      this.topContainer = topContainer;
      this.bottomContainer = bottomContainer;
      this.buttonRow = buttonRow;
   }

   /**
    * Implemented by the concrete subclass. getChapter only reflects a new value if that
    * implementation writes the protected chapter field.
    */
   public abstract void setChapter(CommentItemListener chapter);

   /**
    * Implemented by the concrete subclass. getUserProfile only reflects a new value if that
    * implementation writes the protected userProfile field.
    */
   public abstract void setUserProfile(CommentItemViewModel userProfile);

    /**
     * Plain read of the stored listener with no rebind or synchronisation. It returns null if
     * nothing has been stored.
     */
    public CommentItemListener getChapter() {
        return chapter;
    }

    /**
     * Plain read of the stored view model. It returns null if nothing has been stored.
     */
    public CommentItemViewModel getUserProfile() {
        return userProfile;
    }
}
