/*
 * Abstract base for a comment list layout binding. It keeps references to the container, header,
 * RecyclerView and footer views, and to a nested load-more binding. It also has protected slots
 * for a GridItemViewModel and a ReaderSettingsObserver that a subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.storefront.GridItemViewModel;
import app.storefront.ReaderSettingsObserver;

public abstract class CommentListBinding2 extends ViewDataBinding {
  public final FrameLayout containerLayout;

  public final FrameLayout footerContainer;

  public final LinearLayout headerLayout;

  public final RecyclerView commentList;

  protected GridItemViewModel commentState;

  protected ReaderSettingsObserver commentModel;

  /**
   * This is a nested binding object rather than a View, so a subclass has to execute and
   * invalidate it together with its own bindings.
   */
  public final AbstractSettingItemBinding loadMoreView;

  protected CommentListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, LinearLayout headerLayout, RecyclerView commentList,
      AbstractSettingItemBinding loadMoreView, FrameLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.commentList = commentList;
    this.loadMoreView = loadMoreView;
    this.footerContainer = footerContainer;
  }
}
