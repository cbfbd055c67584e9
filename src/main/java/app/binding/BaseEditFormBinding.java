/*
 * Abstract data binding base that keeps a container layout, a title view and an icon view handed
 * in by a subclass, plus a hint string.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEditFormBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView titleView;
    public final ImageView iconView;
    protected String hint;

    protected BaseEditFormBinding(Object component, View root, int lastViewIndex, ConstraintLayout container, TextView titleView, ImageView iconView) {
        super(component, root, lastViewIndex);

        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    /**
     * Subclasses implement this and must store the value in hint themselves, since getHint only
     * returns that field.
     */
    public abstract void setHint(String hint);

    public String getHint() {
        return hint;
    }
}
