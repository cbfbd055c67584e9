/*
 * Holds a title, a thumbnail and a subtitle for a feed row, with protected FeedItem and
 * FeedPresenter slots, and leaves all binding to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.feed2.FeedPresenter;
import app.list2.FeedItem;

public abstract class TextImageTextBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.ImageView thumbnail;
  @NonNull
  public final android.widget.TextView subtitle;

  // variables
  protected FeedItem statusModel;
  protected FeedPresenter dataModel;

  protected TextImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvTitle, android.widget.ImageView image, android.widget.TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = tvTitle;
    this.thumbnail = image;
    this.subtitle = tvSubtitle;
  }
}
