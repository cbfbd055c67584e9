/*
 * Declares the view references of a list screen with an action button, a radio button, a progress
 * bar and a RecyclerView, plus two bound variables typed as a consent accept presenter and a
 * consent view model. Subclasses pass the views into the constructor and implement the setters;
 * the getters return the protected fields as they stand.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.ConsentAcceptPresenter;
import app.consent.ConsentViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class FilterListBinding extends ViewDataBinding {

    // views
    public final RawButton actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final RadioButton radioButton;
    public final View dividerView;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    public final View bottomDivider;
    public final Guideline guideline;

    /**
     * The field names do not match the declared types: filterItem holds a ConsentAcceptPresenter
     * and sortItem a ConsentViewModel.
     */
    protected ConsentAcceptPresenter filterItem;
    protected ConsentViewModel sortItem;

    /**
     * The views must be passed in this exact order, because each argument is assigned to the field
     * at the same position.
     */
    protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RawButton actionButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , RadioButton radioButton
            , View dividerView
            , ProgressBar progressBar
            , RecyclerView listView
            , View bottomDivider
            , Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
        this.dividerView = dividerView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.bottomDivider = bottomDivider;
        this.guideline = guideline;
    }

    /**
     * These are abstract, so how a new value reaches the views depends entirely on the subclass.
     */
    public abstract void setFilterItem(ConsentAcceptPresenter filterItem);
    public abstract void setSortItem(ConsentViewModel sortItem);

    public ConsentAcceptPresenter getFilterItem() {
        return filterItem;
    }

    public ConsentViewModel getSortItem() {
        return sortItem;
    }
}
