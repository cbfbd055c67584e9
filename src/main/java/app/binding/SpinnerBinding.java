/*
 * Abstract data-binding holder for a filter row: the constructor stores a divider view, a Spinner
 * and a label TextView in public final fields. It declares protected filter and spinner model
 * fields with no accessors here.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.orderhistory.FilterToggleItem;
import app.orderhistory.OrderHistoryPresenterImpl;

public abstract class SpinnerBinding extends ViewDataBinding {
    /**
     * Neither model field is assigned in this class, so both read null unless a subclass sets
     * them.
     */
    protected OrderHistoryPresenterImpl filterViewModel;
    protected FilterToggleItem spinnerViewModel;

    public final View dividerView;
    public final Spinner filterSpinner;
    public final TextView filterLabel;

    protected SpinnerBinding(Object bindingComponent, View root, int variableCount, View dividerView, Spinner filterSpinner, TextView filterLabel) {
        super(bindingComponent, root, variableCount);
        this.dividerView = dividerView;
        this.filterSpinner = filterSpinner;
        this.filterLabel = filterLabel;
    }
}
