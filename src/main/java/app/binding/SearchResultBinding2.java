/*
 * Holds a search result layout's cover image, title text, result list and action button as public
 * final fields. It also keeps a search view model that subclasses set through setViewModel and
 * getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class SearchResultBinding2 extends ViewDataBinding {

    public final RawButton actionButton;
    public final ImageView coverImage;
    public final RecyclerView resultList;
    public final TextView titleText;
    protected SearchNewViewModel viewModel;

    /**
     * Views are passed by position as cover, title, list, button, and the list parameter becomes
     * the resultList field.
     */
    protected SearchResultBinding2(Object object, View view, int fieldId,
                                   ImageView coverImage, TextView titleText, RecyclerView recyclerView, RawButton actionButton) {
        super(object, view, fieldId);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.resultList = recyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(SearchNewViewModel viewModel);

    public SearchNewViewModel getViewModel() {
        return viewModel;
    }
}
