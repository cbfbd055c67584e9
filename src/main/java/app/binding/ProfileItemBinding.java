/*
 * Holds an icon, title, badge, divider, subtitle, count text and content layout for a profile row,
 * with protected ArticlePresenter and CardItem slots. Subclasses must implement both setters, and
 * the getters return the stored values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.storefront.CardItem;
import app.binding.adapters.ArticlePresenter;

public abstract class ProfileItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.ImageView badge;
  @NonNull
  public final View divider;
  @NonNull
  public final android.widget.TextView subtitle;
  @NonNull
  public final android.widget.TextView countText;
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  // variables
  protected ArticlePresenter header;
  protected CardItem footer;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView logo, android.widget.TextView label, android.widget.ImageView lock, View dash, android.widget.TextView detail, android.widget.TextView count,
      android.widget.RelativeLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = logo;
    this.title = label;
    this.badge = lock;
    this.divider = dash;
    this.subtitle = detail;
    this.countText = count;
    this.rootLayout = content;
  }
  public abstract void setHeader(@NonNull ArticlePresenter header);

  public abstract void setFooter(@NonNull CardItem footer);

    /**
     * Returns the protected field as it currently stands, which is null before any setter has
     * assigned it.
     */
    public ArticlePresenter getHeader() {
        return header;
    }

    public CardItem getFooter() {
        return footer;
    }
}
