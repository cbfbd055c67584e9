package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.ItemSource;
import app.campaign.Refreshable;

/**
 * Abstract binding for a refreshable list with an included loading layout and an included retry
 * layout.
 */
public abstract class SwipeRefreshBinding extends ViewDataBinding {
    public final LoadingProgressBinding2 loadingProgress;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final AbstractSettingItemBinding retryLayout;

    protected Refreshable presenter;

    protected ItemSource listener;

    protected SwipeRefreshBinding(Object bindingComponent, View root, int localFieldCount, LoadingProgressBinding2 loadingProgress, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, AbstractSettingItemBinding retryLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.retryLayout = retryLayout;
    }

    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The int is the layout resource to inflate; the cast holds only if that layout's
        // generated binding extends this class.
        return (SwipeRefreshBinding) ViewDataBinding.inflateInternal(inflater, 2131558821, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(Refreshable presenter);

    public abstract void setListener(ItemSource listener);

    public Refreshable getPresenter() {
        return presenter;
    }

    public ItemSource getListener() {
        return listener;
    }
}
