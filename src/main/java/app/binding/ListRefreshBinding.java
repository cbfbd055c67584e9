/*
 * Abstract binding for a refreshable list screen. It exposes a RecyclerView, a SwipeRefreshLayout,
 * four NestedScrollView state layouts (progress, retry, error and empty), a login frame and two
 * optional includes. Its bindable NotificationViewModel is set through setItems.
 */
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

public abstract class ListRefreshBinding extends ViewDataBinding {
    @Bindable
    protected NotificationViewModel refreshHandler;
    /**
     * Both includes are nullable, so callers must check them before use.
     */
    @Nullable
    public final AbstractSettingItemBinding footerInclude;
    @Nullable
    public final AbstractSettingItemBinding headerInclude;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final NestedScrollView progress;
    @NonNull
    public final NestedScrollView retryLayout;
    @NonNull
    public final NestedScrollView errorLayoutWithoutRetry;
    @NonNull
    public final NestedScrollView empty;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout loginLayout;

    /**
     * Parameter order differs from the field declarations. A subclass must pass the empty, error,
     * login, progress, refresh, list and retry views in that order, then the header and footer
     * includes.
     */
    protected ListRefreshBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView empty, NestedScrollView errorLayoutWithoutRetry, FrameLayout loginLayout, NestedScrollView progress, SwipeRefreshLayout refreshLayout, RecyclerView itemList, NestedScrollView retryLayout, AbstractSettingItemBinding headerInclude, AbstractSettingItemBinding footerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.empty = empty;
        this.errorLayoutWithoutRetry = errorLayoutWithoutRetry;
        this.loginLayout = loginLayout;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
        this.retryLayout = retryLayout;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
    }

    /**
     * Takes the same type as the bindable refreshHandler field.
     */
    public abstract void setItems(@Nullable NotificationViewModel items);
}
