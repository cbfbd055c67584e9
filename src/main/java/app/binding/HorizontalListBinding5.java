/*
 * Base binding for a horizontally scrolling section. It stores a container and a loading
 * FrameLayout, a HorizontalRecyclerView and the binding of an included AbstractSettingItemBinding
 * layout, and declares two bindable variables typed BannerSectionItem and BannerView2 for a
 * subclass to set. The constructor forwards the first three arguments to ViewDataBinding and keeps
 * each view argument unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerSectionItem;
import app.banner.BannerView2;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class HorizontalListBinding5 extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;
  @NonNull
  public final HorizontalRecyclerView recyclerView;
  @NonNull
  public final AbstractSettingItemBinding footerView;
  @NonNull
  public final FrameLayout loadingLayout;
  @Bindable
  protected BannerSectionItem headerModel;
  @Bindable
  protected BannerView2 itemModel;
  protected HorizontalListBinding5(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerLayout, HorizontalRecyclerView recyclerView,
      AbstractSettingItemBinding footerView, FrameLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
    this.loadingLayout = loadingLayout;
  }
}
