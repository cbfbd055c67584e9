/*
 * Abstract base for an article card layout binding. It holds final references to the card's title,
 * cover, bookmark, share, footer and status views, which the constructor assigns, plus protected
 * slots for a UserProfileItem and a CommentItemListener variable that a concrete subclass fills
 * and binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.UserProfileItem;
import app.writecomment.CommentItemListener;

public abstract class ArticleCardBinding4 extends ViewDataBinding {
  public final ImageView bookmarkIcon;

  public final RelativeLayout contentLayout;

  public final ImageView coverView;

  public final RelativeLayout footerLayout;

  public final ImageView shareIcon;

  public final TextView statusText;

  public final TextView titleView;

  public final LinearLayout articleItemView;

  protected UserProfileItem articleHolder;

  protected CommentItemListener presenterHolder;

  /**
   * _localFieldCount sizes the ViewDataBinding's table of observable slots. The view arguments
   * come from the subclass's mapped bindings array.
   */
  protected ArticleCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView coverView, RelativeLayout contentLayout, ImageView bookmarkIcon,
      ImageView shareIcon, RelativeLayout footerLayout, TextView statusText,
      LinearLayout articleItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.coverView = coverView;
    this.contentLayout = contentLayout;
    this.bookmarkIcon = bookmarkIcon;
    this.shareIcon = shareIcon;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.articleItemView = articleItemView;
  }
}
