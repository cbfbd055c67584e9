/*
 * Abstract data-binding holder for an author screen. The constructor stores a confirm button,
 * title, icon, divider, pull-to-refresh container, list and a nested binding in public final
 * fields. The single MyAuthorViewModel variable is set through an abstract setter and read back by
 * the getter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class MyAuthorBinding extends ViewDataBinding {
    /**
     * Returned by getViewModel; this class never assigns it, so it stays null unless a subclass's
     * setViewModel stores one.
     */
    protected MyAuthorViewModel viewModel;

    public final RawButton confirmButton;
    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * Holds a nested BaseStringBinding, not a View; the views of that included layout are reached
     * through it.
     */
    public final BaseStringBinding authorInfoView;
    public final View dividerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView authorList;

    /**
     * Arguments go one-to-one into fields of the same name; titleText and dividerView sit between
     * views of other types, so passing them in another order fails to compile only where the types
     * differ.
     */
    protected MyAuthorBinding(Object bindingComponent, View root, int variableCount, RawButton confirmButton, TextView titleText,
                              ImageView iconImage, BaseStringBinding authorInfoView, View dividerView,
                              SwipeRefreshLayout refreshLayout, RecyclerView authorList) {
        super(bindingComponent, root, variableCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.authorInfoView = authorInfoView;
        this.dividerView = dividerView;
        this.refreshLayout = refreshLayout;
        this.authorList = authorList;
    }

    /**
     * Abstract: how the model is stored and whether a rebind is scheduled is up to the concrete
     * subclass.
     */
    public abstract void setViewModel(MyAuthorViewModel viewModel);

    public MyAuthorViewModel getViewModel() {
        return viewModel;
    }
}
