/*
 * Binds four tab RelativeLayouts and a ViewPager2, together with a CoverZoomPresenter held in
 * mHandler. The abstract setHandler leaves storing and applying the presenter to subclasses.
 * getHandler returns mHandler as it stands, which is null until it is assigned.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.cover2.CoverZoomPresenter;

public abstract class PagerBinding extends ViewDataBinding {
  protected CoverZoomPresenter mHandler;
  @NonNull
  public final RelativeLayout firstTabLayout;
  @NonNull
  public final RelativeLayout secondTabLayout;
  @NonNull
  public final RelativeLayout thirdTabLayout;
  @NonNull
  public final RelativeLayout fourthTabLayout;
  @NonNull
  public final ViewPager2 pager;

  protected PagerBinding(Object _bindingComponent,
                         View _root, int _localFieldCount
      , RelativeLayout firstTabLayout, RelativeLayout secondTabLayout, RelativeLayout thirdTabLayout,
      RelativeLayout fourthTabLayout, ViewPager2 pager) {
    // The four tab layouts share a type, so only argument position decides which one becomes the
    // first, second, third or fourth.
    super(_bindingComponent, _root, _localFieldCount);
      this.firstTabLayout = firstTabLayout;
      this.secondTabLayout = secondTabLayout;
      this.thirdTabLayout = thirdTabLayout;
      this.fourthTabLayout = fourthTabLayout;
      this.pager = pager;
  }
  public abstract void setHandler(@Nullable CoverZoomPresenter Handler);

    public CoverZoomPresenter getHandler() {
        return mHandler;
    }
}
