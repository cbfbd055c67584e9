/*
 * Holds a title TextView, a RecyclerView and a nested InputFormBinding, plus a GifSearchPresenter
 * and a GifSearchViewModel variable. Subclasses implement the two abstract setters to store and
 * apply them. The getters read back the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gifsearch.GifSearchPresenter;
import app.gifsearch.GifSearchViewModel;

public abstract class TextRecyclerBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final RecyclerView listView;
    /**
     * emptyState is a nested binding for an included layout, not a single view.
     */
    public final InputFormBinding emptyState;
    // variables
    protected GifSearchPresenter dataHolder;
    protected GifSearchViewModel stateHolder;

    protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView listView
        , InputFormBinding emptyState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
        this.emptyState = emptyState;
    }
    /**
     * Both setters are left to subclasses. The getters below only return dataHolder and
     * stateHolder, which are null until a subclass assigns them.
     */
    public abstract void setDataHolder(GifSearchPresenter DataHolder);
    public abstract void setStateHolder(GifSearchViewModel StateHolder);

    public GifSearchPresenter getDataHolder() {
        return dataHolder;
    }

    public GifSearchViewModel getStateHolder() {
        return stateHolder;
    }
}
