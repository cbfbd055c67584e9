package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notification.ui.NotificationViewModel;

/**
 * Base for a swipe-to-refresh list with four NestedScrollView states and optional header and
 * footer includes.
 */
public abstract class ListRefreshBinding extends ViewDataBinding {
    @Bindable
    protected NotificationViewModel refreshHandler;
    /**
     * Both includes are Nullable, since an include can be missing from some layout variants.
     */
    @Nullable
    public final AbstractSettingItemBinding footerInclude;
    @Nullable
    public final AbstractSettingItemBinding headerInclude;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final NestedScrollView scrollBottom;
    @NonNull
    public final NestedScrollView scrollEmpty;
    @NonNull
    public final NestedScrollView scrollMiddle;
    @NonNull
    public final NestedScrollView scrollTop;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Parameter order follows the generated slot order, not field order; a subclass must pass
     * views in exactly this sequence.
     */
    protected ListRefreshBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView scrollTop, NestedScrollView scrollMiddle, FrameLayout contentFrame, NestedScrollView scrollBottom, SwipeRefreshLayout refreshLayout, RecyclerView itemList, NestedScrollView scrollEmpty, AbstractSettingItemBinding headerInclude, AbstractSettingItemBinding footerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.scrollTop = scrollTop;
        this.scrollMiddle = scrollMiddle;
        this.contentFrame = contentFrame;
        this.scrollBottom = scrollBottom;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
        this.scrollEmpty = scrollEmpty;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
    }

    public abstract void setItems(@Nullable NotificationViewModel items);
}
