/*
 * Declares an abstract base binding for an icon and a caption that is driven by two boolean
 * variables. Subclasses implement the setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleImageTextBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final TextView captionView;
    // variables
    protected boolean flagA;
    protected boolean flagB;

    protected ToggleImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.captionView = captionView;
    }
    /**
     * Both flags default to false, so the getters return false until a subclass setter stores
     * something else.
     */
    public abstract void setFlagA(boolean flagA);

    public abstract void setFlagB(boolean flagB);

    public boolean getFlagA() {
        return flagA;
    }

    public boolean getFlagB() {
        return flagB;
    }
}
