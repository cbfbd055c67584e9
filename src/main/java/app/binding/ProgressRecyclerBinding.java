/*
 * Abstract binding for a list screen: a root RelativeLayout holding a RecyclerView, a ProgressBar
 * and two text views, plus a block list view model stored as listAdapter. Subclasses implement
 * setListAdapter, and getListAdapter returns what it stored, null before any call.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.block.BlockListViewModel;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

  public final RelativeLayout listRoot;

  public final TextView emptyText;

  public final RecyclerView recyclerList;

  public final ProgressBar loadingBar;

  public final TextView messageText;

  protected BlockListViewModel listAdapter;

  protected ProgressRecyclerBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout listRoot
      , TextView emptyText
      , RecyclerView recyclerList
      , ProgressBar loadingBar
      , TextView messageText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.listRoot = listRoot;
    this.emptyText = emptyText;
    this.recyclerList = recyclerList;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
  }
  /**
   * Despite its name, the parameter is the block list view model, not a RecyclerView adapter.
   */
  public abstract void setListAdapter(@Nullable BlockListViewModel ListAdapter);

    public BlockListViewModel getListAdapter() {
        return listAdapter;
    }
}
