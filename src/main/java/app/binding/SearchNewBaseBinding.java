/*
 * Declares the views of a search layout and three protected variable slots, each readable through
 * a getter. Subclasses implement the three abstract setters. They pass the views to this
 * constructor in its parameter order, and it stores them unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;
import app.search.SearchViewModel;
import app.search.SuggestListener;

public abstract class SearchNewBaseBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final Barrier barrier;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ImageView closeImage;
    public final RelativeLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView subtitleText;
    public final ConstraintLayout searchLayout;
    public final EditText searchInput;
    /**
     * The getters return these fields as they stand, null until something assigns them.
     */
    protected SuggestListener mSearchTypeModel;
    protected SearchNewViewModel mSearchViewModel;
    protected SearchViewModel mSearchHeaderModel;

    /**
     * Argument order must match the subclass's call; two ConstraintLayouts, two ImageViews and two
     * TextViews share types, so swapped arguments would still compile.
     */
    protected SearchNewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView avatarImage, Barrier barrier, TextView titleText, ImageView iconImage, ImageView closeImage, RelativeLayout rootLayout, ConstraintLayout contentLayout, TextView subtitleText, ConstraintLayout searchLayout, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.barrier = barrier;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
    }

    /**
     * Abstract, so each concrete binding decides how a new value is stored and which views it
     * refreshes.
     */
    public abstract void setSearchTypeModel(SuggestListener SearchTypeModel);

    public abstract void setSearchViewModel(SearchNewViewModel SearchViewModel);

    public abstract void setSearchHeaderModel(SearchViewModel SearchHeaderModel);

    public SuggestListener getSearchTypeModel() {
        return mSearchTypeModel;
    }

    public SearchNewViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    public SearchViewModel getSearchHeaderModel() {
        return mSearchHeaderModel;
    }
}
