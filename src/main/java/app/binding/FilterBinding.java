/*
 * Abstract binding base for a filter row. It exposes five views: an icon, a list, a radio button,
 * a title and a spinner. It also holds two variables, filter and sort. Subclasses implement the
 * setters, and the getters here return the stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.FanTagWarningPresenter;
import app.briderix.FanTagWarningViewModel;

public abstract class FilterBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final RecyclerView list;
    public final RadioButton radioButton;
    public final TextView title;
    public final Spinner spinner;
    // variables
    protected FanTagWarningViewModel mFilter;
    protected FanTagWarningPresenter mSort;

    protected FilterBinding(Object bindingComponent, View root, int localFieldId, ImageView icon, RecyclerView list, RadioButton radioButton, TextView title, Spinner spinner) {
        super(bindingComponent, root, localFieldId);

        this.icon = icon;
        this.list = list;
        this.radioButton = radioButton;
        this.title = title;
        this.spinner = spinner;
    }

    public FanTagWarningPresenter getSort() {
        return mSort;
    }

    /**
     * getSort only returns mSort, so a subclass setter must assign mSort for the getter to see the
     * new value.
     */
    public abstract void setSort(FanTagWarningPresenter sort);

    public abstract void setFilter(FanTagWarningViewModel filter);

    public FanTagWarningViewModel getFilter() {
        return mFilter;
    }
}
