/*
 * Holds typed references to the views of one list item layout on top of ViewDataBinding, plus a
 * WinkProfileViewModel variable. The layout includes a ShimmerFrameLayout, guidelines and
 * barriers. The constructor receives all twenty-six views already looked up and assigns each one
 * to its public final field by name. The view model is set through an abstract setViewModel that a
 * subclass implements, and read back with getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import app.winkprofile.WinkProfileViewModel;

public abstract class ShimmerListItemBinding extends ViewDataBinding {

  /**
   * Barriers and guidelines are ConstraintLayout helpers that position other views and draw
   * nothing themselves. They are still exposed like ordinary views.
   */
  public final Barrier endBarrier;

  public final Guideline bottomGuideline;

  public final Guideline centerGuideline;

  public final ImageView badgeIcon;

  public final TextView badgeText;

  public final LinearLayout bodyLayout;

  public final Barrier startBarrier;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final TextView dateText;

  public final TextView priceText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView ratingText;

  public final TextView originalPriceText;

  public final TextView discountText;

  public final TextView countText;

  /**
   * progressBar and the image and text fields are plain views. Nothing in this class sets their
   * content, which is left to subclasses or callers.
   */
  public final ProgressBar progressBar;

  public final ImageView coverImage;

  public final ImageView favoriteIcon;

  public final ImageView shareIcon;

  public final ShapeableImageView avatarImage;

  public final ConstraintLayout rootLayout;

  /**
   * A container from the Shimmer library. Nothing in this class starts or stops its shimmer
   * effect.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout tagLayout;

  /**
   * Stays null until a subclass's setViewModel stores a value. getViewModel returns it as is.
   */
  protected WinkProfileViewModel mViewModel;

  /**
   * The parameter order differs from the field declarations, so each view is assigned by name.
   * _localFieldCount goes straight to ViewDataBinding to size its observer slots.
   */
  protected ShimmerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView badgeText, LinearLayout bodyLayout, TextView dateText,
      TextView priceText, Guideline topGuideline, Guideline bottomGuideline,
      Guideline startGuideline, Guideline endGuideline, ImageView badgeIcon,
      LinearLayout tagLayout, ShimmerFrameLayout shimmerLayout, ImageView coverImage,
      TextView titleText, TextView subtitleText, TextView ratingText, TextView originalPriceText,
      ProgressBar progressBar, ImageView favoriteIcon, TextView discountText,
      ShapeableImageView avatarImage, Barrier startBarrier, Guideline centerGuideline,
      ImageView shareIcon, TextView countText, Barrier endBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.badgeText = badgeText;
    this.bodyLayout = bodyLayout;
    this.dateText = dateText;
    this.priceText = priceText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.badgeIcon = badgeIcon;
    this.tagLayout = tagLayout;
    this.shimmerLayout = shimmerLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ratingText = ratingText;
    this.originalPriceText = originalPriceText;
    this.progressBar = progressBar;
    this.favoriteIcon = favoriteIcon;
    this.discountText = discountText;
    this.avatarImage = avatarImage;
    this.startBarrier = startBarrier;
    this.centerGuideline = centerGuideline;
    this.shareIcon = shareIcon;
    this.countText = countText;
    this.endBarrier = endBarrier;
  }

  /**
   * Abstract, so whether setting the model triggers a rebind is decided by the subclass.
   */
  public abstract void setViewModel(WinkProfileViewModel viewModel);

  /**
   * Only reads the field and starts no binding work.
   */
  public WinkProfileViewModel getViewModel() {
    return mViewModel;
  }
}
