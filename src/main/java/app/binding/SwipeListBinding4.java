/*
 * Holds a SwipeRefreshLayout and its RecyclerView for a subclass to bind. It also declares two
 * protected model fields, an AuthorInfoItem and an EditMyFollowView, that nothing in this class
 * assigns or reads.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.myfollow.AuthorInfoItem;
import app.myfollow.EditMyFollowView;

public abstract class SwipeListBinding4 extends androidx.databinding.ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected AuthorInfoItem firstAdapterModel;
    protected EditMyFollowView secondAdapterModel;

    protected SwipeListBinding4(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout refreshLayout2, RecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout2;
        this.recyclerView = recyclerView2;
    }
}
