/*
 * Abstract binding for a card item layout: it keeps final references to nine views (two side
 * images, a title, three text lines, the card layout, a guideline and a shaped cover image) and
 * one DonationItem in presenter. No setter is declared here, so presenter is assigned only by
 * subclasses, and getPresenter returns it, null until then.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.DonationItem;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class GuidelineItemBinding extends ViewDataBinding {

  public final ImageView leftImage;

  public final TextView titleText;

  public final ConstraintLayout cardLayout;

  public final ImageView rightImage;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final Guideline guideline;

  public final ShapeableImageView coverImage;

  protected DonationItem presenter;

  protected GuidelineItemBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView leftImage
      , TextView titleText
      , ConstraintLayout cardLayout
      , ImageView rightImage
      , TextView firstText
      , TextView secondText
      , TextView thirdText
      , Guideline guideline
      , ShapeableImageView coverImage
      ) {
    // localFieldCount tells the base class how many observable slots a subclass can register.
    super(bindingComponent, root, localFieldCount);
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.rightImage = rightImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.guideline = guideline;
    this.coverImage = coverImage;
  }
  public DonationItem getPresenter() {
    return presenter;
  }
}
