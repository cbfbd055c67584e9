/*
 * Abstract binding for a scrolling pre-order screen: a title, a ScrollView with a LinearLayout
 * container, a progress bar and a nested binding. It also carries a PreOrderInfoViewModel item and
 * a PreOrderItemViewModel that subclasses set and the getters return.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.profile.preorder.PreOrderInfoViewModel;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

public abstract class PreOrderItemBinding3 extends ViewDataBinding
{
    public final TextView titleText;
    /**
     * This is a nested binding, not a view, so its root and variables are reached through it.
     */
    public final AbstractSettingItemBinding contentLayout;
    public final ScrollView scrollView;
    public final ProgressBar progressBar;
    public final LinearLayout container;

    protected PreOrderInfoViewModel item;
    protected PreOrderItemViewModel viewModel;

    protected PreOrderItemBinding3(Object _ui, View root, int localeFieldId, TextView titleText, AbstractSettingItemBinding contentLayout, ScrollView scrollView, ProgressBar progressBar, LinearLayout container)
    {
        super(_ui, root, localeFieldId);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.container = container;
    }

    public abstract void setItem(PreOrderInfoViewModel item);

    public abstract void setViewModel(PreOrderItemViewModel viewModel);

    /**
     * Both getters return null until the matching subclass setter stores a value.
     */
    public PreOrderInfoViewModel getItem() {
        return item;
    }

    public PreOrderItemViewModel getViewModel() {
        return viewModel;
    }
}
