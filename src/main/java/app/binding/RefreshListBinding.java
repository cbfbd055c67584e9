/*
 * Base binding for a refreshable list screen: two icons, a SwipeRefreshLayout around a
 * RecyclerView, an empty-state TextView and a header panel. It carries two bound values, a
 * SortTrophyCallbacks and an AuthorTrophyCollection, whose abstract setters subclasses implement.
 * The getters only return the protected fields mAdapterState and mRefreshState, so they show
 * whatever subclass code stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.publisher.trophy.AuthorTrophyCollection;
import sorttrophy.SortTrophyCallbacks;

public abstract class RefreshListBinding extends ViewDataBinding {

  protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView iconLeft
      , ImageView iconRight
      , SwipeRefreshLayout refreshLayout
      , RecyclerView recyclerView
      , TextView emptyText
      , RelativeLayout headerPanel
      ) {
        // localFieldCount is passed through, so ViewDataBinding reserves that many observable
        // slots for the subclass.
        super(bindingComponent, root, localFieldCount);
  this.iconLeft = iconLeft;
  this.iconRight = iconRight;
  this.refreshLayout = refreshLayout;
  this.recyclerView = recyclerView;
  this.emptyText = emptyText;
  this.headerPanel = headerPanel;
  }

    public abstract void setAdapterState(SortTrophyCallbacks AdapterState);

  public abstract void setRefreshState(AuthorTrophyCollection RefreshState);

  public AuthorTrophyCollection getRefreshState() {
    return mRefreshState;
  }

    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final RelativeLayout headerPanel;

        protected SortTrophyCallbacks mAdapterState;

        protected AuthorTrophyCollection mRefreshState;

    public SortTrophyCallbacks getAdapterState() {
        return mAdapterState;
    }
}
