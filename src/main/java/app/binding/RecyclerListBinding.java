/*
 * Holds a RecyclerView and two nested bindings, for empty and loading states, plus a ClearListener
 * and a TagHeaderViewModel variable. Subclasses implement the two abstract setters to store and
 * apply these variables. The getters return the protected fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ClearListener;
import app.search.TagHeaderViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    /**
     * emptyView and loadingView are bindings of nested layouts, not plain views. Their own views
     * are reached through them.
     */
    public final ContentItemBinding emptyView;
    public final StatusBinding2 loadingView;
    // variables
    protected ClearListener mSectionHandler;
    protected TagHeaderViewModel mItemHandler;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ContentItemBinding emptyView
        , StatusBinding2 loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
    public abstract void setSectionHandler(ClearListener SectionHandler);
    public abstract void setItemHandler(TagHeaderViewModel ItemHandler);

    /**
     * Returns mSectionHandler as last assigned, which is null until something sets it.
     */
    public ClearListener getSectionHandler() {
        return mSectionHandler;
    }

    public TagHeaderViewModel getItemHandler() {
        return mItemHandler;
    }
}
