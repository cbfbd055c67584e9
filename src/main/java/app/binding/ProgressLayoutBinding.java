/*
 * Holds a progress bar, container, header and footer rows, an info section, a divider and a nested
 * AbstractSettingItemBinding, with a protected ItemModel slot. A subclass supplies setItem, and
 * getItem returns the stored value.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.article.list2.ItemModel;

public abstract class ProgressLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.RelativeLayout container;
  /**
   * This is a nested binding object, not a view, so the views inside it are reached through it.
   */
  @NonNull
  public final app.binding.AbstractSettingItemBinding contentBinding;
  @NonNull
  public final android.widget.RelativeLayout footerLayout;
  @NonNull
  public final android.widget.LinearLayout infoLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final android.widget.RelativeLayout headerLayout;

  // variables
  protected ItemModel item;

  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ProgressBar progress, android.widget.RelativeLayout container, app.binding.AbstractSettingItemBinding content, android.widget.RelativeLayout footRow, android.widget.LinearLayout section, View divider, android.widget.RelativeLayout headRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progress;
    this.container = container;
    this.contentBinding = content;
    this.footerLayout = footRow;
    this.infoLayout = section;
    this.divider = divider;
    this.headerLayout = headRow;
  }
  public abstract void setItem(@NonNull ItemModel item);

    /**
     * Returns null until a setItem implementation has stored an item.
     */
    public ItemModel getItem() {
        return item;
    }
}
