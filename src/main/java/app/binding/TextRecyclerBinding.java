package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sybeza.SybeZaPresenter;
import app.sybeza.SybeZaViewModel;

/**
 * Base for a titled list with an empty state, holding a SybeZaPresenter and SybeZaViewModel
 * as variables.
 */
public abstract class TextRecyclerBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final RecyclerView listView;
    public final InputFormBinding emptyState;
    // variables
    protected SybeZaPresenter dataHolder;
    protected SybeZaViewModel stateHolder;

    protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView listView
        , InputFormBinding emptyState
    ) {
        // Views are stored as given; subclasses decide which mapped slots they come from.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
        this.emptyState = emptyState;
    }
    public abstract void setDataHolder(SybeZaPresenter DataHolder);
    public abstract void setStateHolder(SybeZaViewModel StateHolder);

    public SybeZaPresenter getDataHolder() {
        return dataHolder;
    }

    public SybeZaViewModel getStateHolder() {
        return stateHolder;
    }
}
