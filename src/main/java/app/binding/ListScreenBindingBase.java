/*
 * Abstract binding for a list screen with swipe-to-refresh. It holds a RecyclerView, a frame
 * container and three included bindings for the loading, retry and tap-to-retry states. Its
 * constructor only stores the views for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final LoadingProgressBinding2 includedRetry;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextFieldBinding includedLoading;
    @NonNull
    public final AbstractSettingItemBinding includedTapRetry;

    /**
     * Parameter order differs from field order: includedTapRetry comes before includedLoading.
     * Subclass constructors must pass them in this order.
     */
    protected ListScreenBindingBase(Object bindingComponent, View root, int localFieldCount, LoadingProgressBinding2 includedRetry, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, FrameLayout frameContainer, AbstractSettingItemBinding includedTapRetry,
                                       TextFieldBinding includedLoading) {
        super(bindingComponent, root, localFieldCount);
        this.includedRetry = includedRetry;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.includedLoading = includedLoading;
        this.includedTapRetry = includedTapRetry;

    }
}
