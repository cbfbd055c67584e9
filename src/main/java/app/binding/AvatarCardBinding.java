/*
 * Abstract data-binding holder for a card layout that keeps final references to a root constraint
 * layout, a title text view and a shaped avatar image view, plus a QuantityItemViewModel and its
 * ItemRefreshListener presenter. Subclasses implement the two setters, and the getters return
 * whatever was last stored in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import storecategory.QuantityItemViewModel;

public abstract class AvatarCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final ShapeableImageView avatarView;
    /**
     * Both variables start null, so the getters return null until a subclass stores a value.
     */
    protected QuantityItemViewModel viewModel;
    protected QuantityItemViewModel.ItemRefreshListener presenter;

    /**
     * The three views arrive already resolved from the inflated layout; the base constructor gets
     * the component, root and count of observed local fields.
     */
    protected AvatarCardBinding(Object _bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView titleView, ShapeableImageView avatarView) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.avatarView = avatarView;
    }

    public abstract void setPresenter(QuantityItemViewModel.ItemRefreshListener itemRefreshListener);

    public abstract void setViewModel(QuantityItemViewModel quantityItemViewModel);

    public QuantityItemViewModel getViewModel() {
        return viewModel;
    }

    public QuantityItemViewModel.ItemRefreshListener getPresenter() {
        return presenter;
    }
}
