/*
 * Abstract binding for a LinearLayout that wraps a RecyclerView, with three bindable variables: a
 * position, a SuggestRefresher item model and an ItemRecyclerAdapter list model. The concrete
 * subclass implements the setters. The getters return the protected fields, which stay null until
 * assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ItemRecyclerAdapter;
import app.search.SuggestRefresher;

public abstract class ListBinding4 extends ViewDataBinding {

    @NonNull
    public final LinearLayout mList;
    @NonNull
    public final RecyclerView mRecyclerView;
    protected SuggestRefresher mItemModel;
    /**
     * Boxed Integer, so an unset position is null, and unboxing it without a check throws
     * NullPointerException.
     */
    protected Integer mPosition;
    protected ItemRecyclerAdapter mListModel;

    protected ListBinding4(Object holderObject, View view, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(holderObject, view, localFieldCount);
        this.mList = linearLayout;
        this.mRecyclerView = recyclerView;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItemModel(@Nullable SuggestRefresher itemModel);

    public abstract void setListModel(@Nullable ItemRecyclerAdapter listModel);

    public SuggestRefresher getItemModel() {
        return mItemModel;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public ItemRecyclerAdapter getListModel() {
        return mListModel;
    }
}
