/*
 * Holds typed references to the views of an article card (title, author, avatar, cover image, tag
 * and stats rows, like, comment, view and share counters, and a menu icon) plus two protected
 * variable slots for an ArticleHomeView and a HeaderViewModel. Being abstract, it performs no
 * binding itself: it only stores what its constructor receives and keeps the variable fields where
 * a subclass can read and write them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.store.home.HeaderViewModel;
import app.store.home2.ArticleHomeView;

public abstract class ArticleCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView authorText;
  @NonNull
  public final android.widget.ImageView avatarImage;
  @NonNull
  public final android.widget.LinearLayout tagsLayout;
  @NonNull
  public final android.widget.LinearLayout statsLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final android.widget.TextView dateText;
  @NonNull
  public final com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView coverImage;
  @NonNull
  public final android.widget.TextView likeText;
  @NonNull
  public final android.widget.TextView commentText;
  @NonNull
  public final android.widget.ImageView likeIcon;
  @NonNull
  public final android.widget.TextView viewsText;
  @NonNull
  public final android.widget.TextView sharesText;
  @NonNull
  public final android.widget.ImageView menuIcon;

  // variables
  protected ArticleHomeView cardModel;
  /**
   * Both variable fields default to null until assigned, so any code that reads them must handle
   * null before the first assignment.
   */
  protected HeaderViewModel headerModel;

  /**
   * Views are matched by position, not by name: the fifteen arguments after _localFieldCount fill
   * the public fields in declared order, so image becomes coverImage and moreBtn becomes menuIcon.
   * Swapping two arguments of the same type compiles and silently binds the wrong view.
   */
  protected ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView title, android.widget.TextView author, android.widget.ImageView avatar,
      android.widget.LinearLayout articleTags, android.widget.LinearLayout articleStats, View divider, android.widget.TextView date, com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView image,
      android.widget.TextView likeTxt, android.widget.TextView cmntTxt, android.widget.ImageView likeLogo, android.widget.TextView viewTxt, android.widget.TextView shareTxt,
      android.widget.ImageView moreBtn) {
    // The first three arguments go unchanged to ViewDataBinding; _localFieldCount is the number of
    // observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.titleText = title;
    this.authorText = author;
    this.avatarImage = avatar;
    this.tagsLayout = articleTags;
    this.statsLayout = articleStats;
    this.divider = divider;
    this.dateText = date;
    this.coverImage = image;
    this.likeText = likeTxt;
    this.commentText = cmntTxt;
    this.likeIcon = likeLogo;
    this.viewsText = viewTxt;
    this.sharesText = shareTxt;
    this.menuIcon = moreBtn;
  }
}
