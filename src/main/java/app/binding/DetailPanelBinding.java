/*
 * Abstract binding for a panel layout. It exposes two loading panels, a RecyclerView, an overlay
 * frame and an optional included footer, plus a bindable handler.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel;

public abstract class DetailPanelBinding extends ViewDataBinding {
    @Bindable
    protected NewListDetailViewModel detailHandler;
    @NonNull
    public final LoadingProgressBinding2 leftPanel;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final FrameLayout overlayLayout;
    /**
     * Nullable, so callers must check it before use.
     */
    @Nullable
    public final AbstractSettingItemBinding footerInclude;
    @NonNull
    public final LoadingProgressBinding2 rightPanel;

    /**
     * Arguments arrive in a different order from the field declarations. localFieldCount goes
     * straight to ViewDataBinding, which sizes its observable slots with it.
     */
    protected DetailPanelBinding(Object bindingComponent, View root, int localFieldCount, LoadingProgressBinding2 leftPanel, LoadingProgressBinding2 rightPanel, RecyclerView listView, FrameLayout overlayLayout, AbstractSettingItemBinding footerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.listView = listView;
        this.overlayLayout = overlayLayout;
        this.footerInclude = footerInclude;
    }

    public abstract void setHandler(@Nullable NewListDetailViewModel handler);
}
