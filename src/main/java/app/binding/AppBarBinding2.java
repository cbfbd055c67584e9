/*
 * Holds typed references to the views of an app bar layout and one nested ContainerBinding4, and
 * declares a nullable Boolean highlighted variable whose setter a concrete subclass supplies. The
 * constructor hands the root and field count to ViewDataBinding and stores each view once, so the
 * public final fields never change afterward.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding2 extends ViewDataBinding {
  /**
   * Each view argument is stored as given, with no lookup or null check, so callers must pass
   * views already resolved from the inflated layout.
   */
  protected AppBarBinding2(Object bindingComponent, View root, int localFieldCount
  , AppBarLayout appBar
  , FrameLayout appBarFrame
  , LinearLayout appBarContent
  , ImageView appBarImage
  , Toolbar appBarToolbar
  , TextView appBarTitle
  , TextView appBarSubtitle
  , TextView appBarAction
  , ContainerBinding4 appBarBadge
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mAppBar = appBar;
    this.mAppBarFrame = appBarFrame;
    this.mAppBarContent = appBarContent;
    this.mAppBarImage = appBarImage;
    this.mAppBarToolbar = appBarToolbar;
    this.mAppBarTitle = appBarTitle;
    this.mAppBarSubtitle = appBarSubtitle;
    this.mAppBarAction = appBarAction;
    this.mAppBarBadge = appBarBadge;
  }
  @NonNull
  public final AppBarLayout mAppBar;
  @NonNull
  public final FrameLayout mAppBarFrame;
  @NonNull
  public final LinearLayout mAppBarContent;
  @NonNull
  public final ImageView mAppBarImage;
  @NonNull
  public final Toolbar mAppBarToolbar;
  @NonNull
  public final TextView mAppBarTitle;
  @NonNull
  public final TextView mAppBarSubtitle;
  @NonNull
  public final TextView mAppBarAction;
  @NonNull
  public final ContainerBinding4 mAppBarBadge;

  /**
   * Abstract so a subclass decides how a new value is stored and rebound; getHighlighted returns
   * mHighlighted, which is null until assigned.
   */
  public abstract void setHighlighted(@Nullable Boolean highlighted);
  protected Boolean mHighlighted;

    public Boolean getHighlighted() {
        return mHighlighted;
    }
}
