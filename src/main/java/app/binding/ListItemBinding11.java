/*
 * Declares the base binding for a list layout with a title, a recycler view and a frame container,
 * plus header and footer bindings and two view-model fields for a subclass. The constructor only
 * stores what it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

import app.model3.DetailPresenter;

public abstract class ListItemBinding11 extends ViewDataBinding {

    protected DetailPresenter pageViewModel;
    protected ListAdapterHolder screenViewModel;


    /**
     * Header and footer are typed by binding classes rather than view classes, so their inner
     * views are reached through these objects.
     */
    public final LoadingProgressBinding2 headerBinding;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final FrameLayout frameContainer;

    public final AbstractSettingItemBinding footerBinding;

  protected ListItemBinding11(Object bindingComponent, View root, int localFieldCount,
      LoadingProgressBinding2 headerBinding, RecyclerView recyclerView,
      TextView titleText, FrameLayout frameContainer, AbstractSettingItemBinding footerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.footerBinding = footerBinding;
    }
}
