/*
 * Abstract binding over a detail layout with a title, two rows, a loading bar, a button row with
 * two RawButtons and thirteen detail TextViews, all fixed at construction. It carries a
 * StoreSearchContract view model and a SearchViewModel item. Subclasses implement the setters,
 * while the getters here return whatever the protected fields currently hold.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;
import app.search.StoreSearchContract;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class NovelDetailBinding3 extends ViewDataBinding
{
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final ProgressBar loadingBar;
    public final LinearLayout buttonRow;
    public final RawButton primaryButton;
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText12;
    public final TextView detailText13;
    public final RawButton secondaryButton;

    protected StoreSearchContract viewModel;
    protected SearchViewModel item;

    /**
     * Arguments are positional: primaryButton comes before the thirteen detail texts and
     * secondaryButton after them. A subclass must pass the views in exactly this order, or fields
     * of the same type silently receive the wrong widgets.
     */
    protected NovelDetailBinding3(Object _ui, View root, int localeFieldId, RelativeLayout rootLayout, TextView titleText, LinearLayout firstRow, LinearLayout secondRow, ProgressBar loadingBar, LinearLayout buttonRow, RawButton primaryButton, TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7, TextView detailText8, TextView detailText9, TextView detailText10, TextView detailText11, TextView detailText12, TextView detailText13, RawButton secondaryButton)
    {
        super(_ui, root, localeFieldId);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.loadingBar = loadingBar;
        this.buttonRow = buttonRow;
        this.primaryButton = primaryButton;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.secondaryButton = secondaryButton;
    }

    /**
     * getViewModel returns the protected field, so it reflects a new value only if the subclass
     * implementation assigns that field.
     */
    public abstract void setViewModel(StoreSearchContract viewModel);

    /**
     * Same contract as setViewModel: getItem reads back only what the implementation stores in the
     * item field.
     */
    public abstract void setItem(SearchViewModel item);

    public StoreSearchContract getViewModel() {
        return viewModel;
    }

    /**
     * Returns null until something assigns the field.
     */
    public SearchViewModel getItem() {
        return item;
    }
}
