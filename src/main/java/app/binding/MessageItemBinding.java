/*
 * Abstract data-binding base holding a title TextView and an icon ImageView plus three bound
 * values: a label, an enabled flag and a DonateCloseListener model. Subclasses implement the
 * setters for these values.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.donate2.DonateCloseListener;

public abstract class MessageItemBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    protected String label;
    /**
     * This is a boxed Boolean, so getEnabled returns null until a value has been set.
     */
    protected Boolean enabled;
    protected DonateCloseListener model;
    protected MessageItemBinding(Object bindingComponent, View root,
                                 int localFieldCount, TextView titleView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public abstract void setLabel(String label);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setModel(DonateCloseListener model);

    public String getLabel() {
        return label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public DonateCloseListener getModel() {
        return model;
    }
}
