/*
 * Abstract binding base for a search screen with back and clear buttons, a result RecyclerView and
 * two included layouts. The included layouts are exposed as binding objects rather than as views.
 * It declares three variables (page state, action handler and adapter state), leaves their setters
 * to a subclass, and its getters return the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;
import app.search.SearchFragmentView;
import app.search.TagSearchViewModel;

public abstract class ImageListBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView backButton;

    public final ImageView clearButton;

    public final RecyclerView resultList;

    /**
     * An included layout appears as its own binding object, so its views are reached through this
     * field rather than directly.
     */
    public final ProfileBinding4 profileLayout;

    public final ListItemBinding13 listItemLayout;

    protected TagSearchViewModel pageState;

    protected SearchFragmentView actionHandler;

    protected SearchViewModel adapterState;

    /**
     * Stores each argument unchanged; the two included bindings arrive already built.
     */
    protected ImageListBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView clearButton, RecyclerView resultList, ProfileBinding4 profileLayout, ListItemBinding13 listItemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.resultList = resultList;
        this.profileLayout = profileLayout;
        this.listItemLayout = listItemLayout;
    }

    public abstract void setAdapterState(SearchViewModel adapterState);

    public abstract void setActionHandler(SearchFragmentView actionHandler);

    public abstract void setPageState(TagSearchViewModel pageState);

    public TagSearchViewModel getPageState() {
        return pageState;
    }

    public SearchFragmentView getActionHandler() {
        return actionHandler;
    }

    public SearchViewModel getAdapterState() {
        return adapterState;
    }
}
