/*
 * Exposes a long list of views of one panel layout as final public fields, plus a
 * ReaderSettingViewModel variable in mContent. Every view arrives through the single protected
 * constructor and is stored unchanged, so a subclass decides each view by argument position.
 * setContent is abstract. getContent just returns mContent, which is null until a subclass assigns
 * it. The class holds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.coin.ui.ReaderSettingViewModel;

public abstract class ContentPanelBinding3 extends ViewDataBinding {
  /**
   * Backs getContent. This class never assigns it, so any value comes from subclass or
   * same-package code.
   */
  protected ReaderSettingViewModel mContent;
  /**
   * Outermost container. The fields below are declared in the same order as the constructor
   * parameters, which helps when matching a field to its argument.
   */
  @NonNull
  public final LinearLayout contentLayout;
  /**
   * Header group: a RelativeLayout followed by a title TextView, an ImageView and a subtitle
   * TextView.
   */
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final TextView headerTitleText;
  @NonNull
  public final ImageView headerIcon;
  @NonNull
  public final TextView headerSubtitleText;
  /**
   * Banner group: a RelativeLayout and a single TextView.
   */
  @NonNull
  public final RelativeLayout bannerLayout;
  @NonNull
  public final TextView bannerText;
  /**
   * infoLayout is followed by a detail LinearLayout that has a title and a value TextView.
   */
  @NonNull
  public final LinearLayout infoLayout;
  @NonNull
  public final LinearLayout detailLayout;
  @NonNull
  public final TextView detailTitleText;
  @NonNull
  public final TextView detailValueText;
  /**
   * Summary group: two LinearLayouts and an ImageView.
   */
  @NonNull
  public final LinearLayout summaryLayout;
  @NonNull
  public final LinearLayout summaryRowLayout;
  @NonNull
  public final ImageView summaryIcon;
  /**
   * Label group: a RelativeLayout and its TextView, followed by the caption and note text fields.
   */
  @NonNull
  public final RelativeLayout labelLayout;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final RelativeLayout captionLayout;
  @NonNull
  public final TextView captionText;
  @NonNull
  public final TextView captionTitleText;
  @NonNull
  public final TextView noteText;
  @NonNull
  public final TextView noteTitleText;
  /**
   * First of three badge slots of the same shape: a RelativeLayout, an ImageView and a
   * ShapeableImageView. badgeText after them is a separate TextView.
   */
  @NonNull
  public final RelativeLayout firstBadgeLayout;
  @NonNull
  public final ImageView firstBadgeIcon;
  /**
   * ShapeableImageView is the Material Components ImageView subclass that can draw within a shape.
   * It is used here for the badge, avatar, photo and card images.
   */
  @NonNull
  public final ShapeableImageView firstBadgeImage;
  @NonNull
  public final RelativeLayout secondBadgeLayout;
  @NonNull
  public final ImageView secondBadgeIcon;
  @NonNull
  public final ShapeableImageView secondBadgeImage;
  @NonNull
  public final RelativeLayout thirdBadgeLayout;
  @NonNull
  public final ImageView thirdBadgeIcon;
  @NonNull
  public final ShapeableImageView thirdBadgeImage;
  @NonNull
  public final TextView badgeText;
  /**
   * Footer group: a LinearLayout and a TextView, followed by actionLayout.
   */
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final LinearLayout actionLayout;
  /**
   * Avatar group: a RelativeLayout, a TextView and a ShapeableImageView.
   */
  @NonNull
  public final RelativeLayout avatarLayout;
  @NonNull
  public final TextView avatarText;
  @NonNull
  public final ShapeableImageView avatarImage;
  /**
   * Left and right LinearLayouts, followed by a status TextView.
   */
  @NonNull
  public final LinearLayout leftLayout;
  @NonNull
  public final LinearLayout rightLayout;
  @NonNull
  public final TextView statusText;
  /**
   * Cover group: a RelativeLayout, an ImageView and a TextView.
   */
  @NonNull
  public final RelativeLayout coverLayout;
  @NonNull
  public final ImageView coverIcon;
  @NonNull
  public final TextView coverText;
  /**
   * Top gallery row. It and the bottom row each hold two photo slots (a RelativeLayout plus a
   * ShapeableImageView) and a trailing TextView.
   */
  @NonNull
  public final LinearLayout topGalleryLayout;
  @NonNull
  public final RelativeLayout firstPhotoLayout;
  @NonNull
  public final ShapeableImageView firstPhotoImage;
  @NonNull
  public final RelativeLayout secondPhotoLayout;
  @NonNull
  public final ShapeableImageView secondPhotoImage;
  @NonNull
  public final TextView topGalleryText;
  @NonNull
  public final LinearLayout bottomGalleryLayout;
  @NonNull
  public final RelativeLayout thirdPhotoLayout;
  @NonNull
  public final ShapeableImageView thirdPhotoImage;
  @NonNull
  public final RelativeLayout fourthPhotoLayout;
  @NonNull
  public final ShapeableImageView fourthPhotoImage;
  @NonNull
  public final TextView bottomGalleryText;
  /**
   * Card group: a RelativeLayout, a title TextView, a ShapeableImageView, and subtitle and footer
   * TextViews.
   */
  @NonNull
  public final RelativeLayout cardLayout;
  @NonNull
  public final TextView cardTitleText;
  @NonNull
  public final ShapeableImageView cardImage;
  @NonNull
  public final TextView cardSubtitleText;
  @NonNull
  public final TextView cardFooterText;

  /**
   * Every parameter is copied to the field of the same name. Many parameters share a type, so the
   * compiler cannot catch two swapped arguments; a swap would silently bind the wrong view.
   */
  protected ContentPanelBinding3(Object _bindingComponent,
                                 View _root, int _localFieldCount
      , LinearLayout contentLayout, RelativeLayout headerLayout, TextView headerTitleText,
      ImageView headerIcon, TextView headerSubtitleText, RelativeLayout bannerLayout,
      TextView bannerText, LinearLayout infoLayout, LinearLayout detailLayout,
      TextView detailTitleText, TextView detailValueText, LinearLayout summaryLayout,
      LinearLayout summaryRowLayout, ImageView summaryIcon, RelativeLayout labelLayout,
      TextView labelText, RelativeLayout captionLayout, TextView captionText,
      TextView captionTitleText, TextView noteText, TextView noteTitleText,
      RelativeLayout firstBadgeLayout, ImageView firstBadgeIcon, ShapeableImageView firstBadgeImage,
      RelativeLayout secondBadgeLayout, ImageView secondBadgeIcon, ShapeableImageView secondBadgeImage,
      RelativeLayout thirdBadgeLayout, ImageView thirdBadgeIcon, ShapeableImageView thirdBadgeImage,
      TextView badgeText, LinearLayout footerLayout, TextView footerText, LinearLayout actionLayout,
      RelativeLayout avatarLayout, TextView avatarText, ShapeableImageView avatarImage,
      LinearLayout leftLayout, LinearLayout rightLayout, TextView statusText,
      RelativeLayout coverLayout, ImageView coverIcon, TextView coverText,
      LinearLayout topGalleryLayout, RelativeLayout firstPhotoLayout, ShapeableImageView firstPhotoImage,
      RelativeLayout secondPhotoLayout, ShapeableImageView secondPhotoImage, TextView topGalleryText,
      LinearLayout bottomGalleryLayout, RelativeLayout thirdPhotoLayout, ShapeableImageView thirdPhotoImage,
      RelativeLayout fourthPhotoLayout, ShapeableImageView fourthPhotoImage, TextView bottomGalleryText,
      RelativeLayout cardLayout, TextView cardTitleText, ShapeableImageView cardImage,
      TextView cardSubtitleText, TextView cardFooterText) {
    // Java requires the superclass to receive the binding component, root and observable count
    // before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
      this.contentLayout = contentLayout;
      this.headerLayout = headerLayout;
      this.headerTitleText = headerTitleText;
      this.headerIcon = headerIcon;
      this.headerSubtitleText = headerSubtitleText;
      this.bannerLayout = bannerLayout;
      this.bannerText = bannerText;
      this.infoLayout = infoLayout;
      this.detailLayout = detailLayout;
      this.detailTitleText = detailTitleText;
      this.detailValueText = detailValueText;
      this.summaryLayout = summaryLayout;
      this.summaryRowLayout = summaryRowLayout;
      this.summaryIcon = summaryIcon;
      this.labelLayout = labelLayout;
      this.labelText = labelText;
      this.captionLayout = captionLayout;
      this.captionText = captionText;
      this.captionTitleText = captionTitleText;
      this.noteText = noteText;
      this.noteTitleText = noteTitleText;
      this.firstBadgeLayout = firstBadgeLayout;
      this.firstBadgeIcon = firstBadgeIcon;
      this.firstBadgeImage = firstBadgeImage;
      this.secondBadgeLayout = secondBadgeLayout;
      this.secondBadgeIcon = secondBadgeIcon;
      this.secondBadgeImage = secondBadgeImage;
      this.thirdBadgeLayout = thirdBadgeLayout;
      this.thirdBadgeIcon = thirdBadgeIcon;
      this.thirdBadgeImage = thirdBadgeImage;
      this.badgeText = badgeText;
      this.footerLayout = footerLayout;
      this.footerText = footerText;
      this.actionLayout = actionLayout;
      this.avatarLayout = avatarLayout;
      this.avatarText = avatarText;
      this.avatarImage = avatarImage;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.statusText = statusText;
      this.coverLayout = coverLayout;
      this.coverIcon = coverIcon;
      this.coverText = coverText;
      this.topGalleryLayout = topGalleryLayout;
      this.firstPhotoLayout = firstPhotoLayout;
      this.firstPhotoImage = firstPhotoImage;
      this.secondPhotoLayout = secondPhotoLayout;
      this.secondPhotoImage = secondPhotoImage;
      this.topGalleryText = topGalleryText;
      this.bottomGalleryLayout = bottomGalleryLayout;
      this.thirdPhotoLayout = thirdPhotoLayout;
      this.thirdPhotoImage = thirdPhotoImage;
      this.fourthPhotoLayout = fourthPhotoLayout;
      this.fourthPhotoImage = fourthPhotoImage;
      this.bottomGalleryText = bottomGalleryText;
      this.cardLayout = cardLayout;
      this.cardTitleText = cardTitleText;
      this.cardImage = cardImage;
      this.cardSubtitleText = cardSubtitleText;
      this.cardFooterText = cardFooterText;
  }
  /**
   * Abstract, so each concrete binding decides how the model is stored and reaches the views.
   */
  public abstract void setContent(@Nullable ReaderSettingViewModel Content);

    /**
     * Returns mContent as held, with no null check.
     */
    public ReaderSettingViewModel getContent() {
        return mContent;
    }
}
