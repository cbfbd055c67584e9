/*
 * Exposes the views of an order history screen: an included icon-and-text layout, a
 * pull-to-refresh container, a list and an empty-state text. It also holds two bindable variables,
 * a presenter and a view model. The getters return mProfile and mOrderHistoryViewModel, which only
 * subclass implementations of the abstract setters assign.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.orderhistory.OrderHistoryPresenter;

import com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel;

public abstract class OrderHistoryBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout, not a plain view; that layout's views are reached
     * through this object.
     */
    public final IconTextBinding3 includedLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    protected OrderHistoryPresenter mProfile;
    protected OrderHistoryViewModel mOrderHistoryViewModel;

    protected OrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconTextBinding3 includedLayout
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setProfile(OrderHistoryPresenter Profile);
    public abstract void setOrderHistoryViewModel(OrderHistoryViewModel OrderHistoryViewModel);

    public OrderHistoryPresenter getProfile() {
        return mProfile;
    }

    public OrderHistoryViewModel getOrderHistoryViewModel() {
        return mOrderHistoryViewModel;
    }
}
