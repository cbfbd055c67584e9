/*
 * Holds typed references to the views of a pricing dialog layout (check boxes, radio buttons,
 * price and discount inputs, labels, sub-layouts and summary text views) plus one view-model
 * variable, as an abstract base that a concrete binding extends. The constructor receives every
 * view already resolved from the inflated tree and stores each in a public final field, so callers
 * reach views without lookups. Subclasses must implement setViewModel, while getViewModel only
 * returns the protected field, so the two agree only if the implementation assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel;

public abstract class ChapterPriceDialogBinding4 extends ViewDataBinding {

    /**
     * getViewModel reads this back exactly as stored, and it stays null until a subclass's
     * setViewModel assigns it.
     */
    protected ManageChapterPriceDialogViewModel viewModel;
    @NonNull
    public final CheckBox selectFreeCheckBox;
    @NonNull
    public final RadioButton selectRadioButton;
    @NonNull
    public final RadioButton selectPaidRadioButton;
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final EditText discountInput;
    @NonNull
    public final TextView discountLabel;
    @NonNull
    public final CheckBox discountCheckBox;
    @NonNull
    public final TextView discountValueView;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final ConstraintLayout freeLayout;
    @NonNull
    public final TextView freeLabel;
    @NonNull
    public final ConstraintLayout paidLayout;
    @NonNull
    public final TextView paidLabel;
    @NonNull
    public final ConstraintLayout previewLayout;
    @NonNull
    public final TextView previewLabel;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final TextView summaryLabel;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView currencyView;
    @NonNull
    public final TextView taxView;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final TextView noteView;

    /**
     * The local field count goes to ViewDataBinding, which sizes its table of observable slots
     * from it. The view arguments must arrive in the declared order, because each one is stored by
     * position.
     */
    protected ChapterPriceDialogBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox selectFreeCheckBox, RadioButton selectRadioButton, RadioButton selectPaidRadioButton
        , EditText priceInput, LinearLayout priceLayout, EditText discountInput, TextView discountLabel
        , CheckBox discountCheckBox, TextView discountValueView, LinearLayout discountLayout
        , ConstraintLayout freeLayout, TextView freeLabel, ConstraintLayout paidLayout, TextView paidLabel
        , ConstraintLayout previewLayout, TextView previewLabel, View divider
        , ConstraintLayout summaryLayout, TextView summaryLabel, LinearLayout optionsLayout
        , TextView titleView, TextView descriptionView, TextView priceView, TextView currencyView
        , TextView taxView, TextView totalView, TextView noteView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here. The @NonNull marks are a contract on the caller and
        // are not checked at run time, so a null view would only fail later, when it is used.
        this.selectFreeCheckBox = selectFreeCheckBox;
        this.selectRadioButton = selectRadioButton;
        this.selectPaidRadioButton = selectPaidRadioButton;
        this.priceInput = priceInput;
        this.priceLayout = priceLayout;
        this.discountInput = discountInput;
        this.discountLabel = discountLabel;
        this.discountCheckBox = discountCheckBox;
        this.discountValueView = discountValueView;
        this.discountLayout = discountLayout;
        this.freeLayout = freeLayout;
        this.freeLabel = freeLabel;
        this.paidLayout = paidLayout;
        this.paidLabel = paidLabel;
        this.previewLayout = previewLayout;
        this.previewLabel = previewLabel;
        this.divider = divider;
        this.summaryLayout = summaryLayout;
        this.summaryLabel = summaryLabel;
        this.optionsLayout = optionsLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.currencyView = currencyView;
        this.taxView = taxView;
        this.totalView = totalView;
        this.noteView = noteView;
    }

    /**
     * Declared to accept null, so implementations must cope with the view model being cleared.
     */
    public abstract void setViewModel(
        @Nullable
        ManageChapterPriceDialogViewModel ViewModel);

    /**
     * Returns whatever the field holds, without triggering a rebind.
     */
    public ManageChapterPriceDialogViewModel getViewModel() {
        return viewModel;
    }
}
