/*
 * Base binding for a swipe-to-refresh list screen. It stores the container, the refresh layout
 * with its RecyclerView, a progress bar, empty and message texts, a footer and a nested
 * TapToRetryBinding. Two protected fields hold a ListAdapterHolder and a DetailPresenter; no
 * setters exist here, so they stay null until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model3.DetailPresenter;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

public abstract class SwipeListBaseBinding extends ViewDataBinding {

    public final RelativeLayout containerView;
    public final TextView emptyView;
    public final LinearLayout footerView;
    public final RecyclerView listView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A nested binding, so its views are reached through it rather than directly.
     */
    public final TapToRetryBinding statusView;
    protected ListAdapterHolder mAdapterHolder;
    protected DetailPresenter mListViewModel;

    protected SwipeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerView, TextView emptyView, SwipeRefreshLayout refreshLayout, RecyclerView listView, TapToRetryBinding statusView, ProgressBar progressBar, TextView messageView, LinearLayout footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.footerView = footerView;
    }
}
