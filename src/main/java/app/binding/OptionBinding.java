/*
 * Abstract base exposing a title TextView and holding option and state variables, whose setters
 * subclasses implement and whose getters return the stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mynovel.UpgradeDialogState;
import app.mynovel.UpgradeToPublisherDialogPresenter;

public abstract class OptionBinding extends ViewDataBinding {

    @Nullable
    public final TextView titleText;
    protected OptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    //getters and abstract setters

    public abstract void setOption(@Nullable UpgradeToPublisherDialogPresenter Option);
    /**
     * Returns the option last stored by a subclass setter, or null before any has been set.
     */
    @Nullable
    public UpgradeToPublisherDialogPresenter getOption() {
        return option;
    }

    @Nullable
    protected UpgradeDialogState state;
    @Nullable
    protected UpgradeToPublisherDialogPresenter option;

    public abstract void setState(@Nullable UpgradeDialogState State);

    public UpgradeDialogState getState() {
        return state;
    }
}
