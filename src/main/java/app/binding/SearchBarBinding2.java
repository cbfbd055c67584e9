/*
 * Declares a search bar binding. The input field, the back, clear and mic buttons and their layout
 * are final fields set by the constructor, and three handlers are kept in protected fields.
 * Subclasses must implement the three setters; the getters only read those fields back, so they
 * return whatever a subclass stored, or null before that.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;

import app.search.SearchViewModel;
import app.search.SuggestListener;

public abstract class SearchBarBinding2 extends ViewDataBinding {
    public final ImageView backButton;

    public final ImageView clearButton;

    protected SearchViewModel historyPresenter;

    protected SuggestListener keywordPresenter;

    public final ImageView micButton;

    public final RelativeLayout searchLayout;

    protected SearchNewViewModel searchHandler;

    public final EditText searchInput;

    /**
     * The arguments come in a different order from the fields: clear button, layout, back button,
     * mic button, then the input.
     */
    protected SearchBarBinding2(Object obj, View view, int i, ImageView clearButton, RelativeLayout searchLayout, ImageView backButton, ImageView micButton, EditText searchInput) {
        super(obj, view, i);
        this.clearButton = clearButton;
        this.searchLayout = searchLayout;
        this.backButton = backButton;
        this.micButton = micButton;
        this.searchInput = searchInput;
    }

    public abstract void setHistoryPresenter(SearchViewModel searchViewModel);

    public abstract void setKeywordPresenter(SuggestListener suggestListener);

    public abstract void setSearchHandler(SearchNewViewModel searchNewViewModel);

    public SearchViewModel getHistoryPresenter() {
        return historyPresenter;
    }

    public SuggestListener getKeywordPresenter() {
        return keywordPresenter;
    }

    public SearchNewViewModel getSearchHandler() {
        return searchHandler;
    }
}
