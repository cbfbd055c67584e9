/*
 * Abstract binding base that holds an icon and a label view plus one item variable. setItem is
 * left to subclasses, and getItem only returns mItem, so a subclass setItem must store into mItem
 * for the getter to reflect it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.schedule.SchedulePriceContent;

public abstract class IconTextBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final TextView label;
    // variables
    protected SchedulePriceContent mItem;

    protected IconTextBinding2(Object bindingComponent, View root, int localFieldId, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldId);

        this.icon = icon;
        this.label = label;
    }

    public abstract void setItem(SchedulePriceContent item);

    public SchedulePriceContent getItem() {
        return mItem;
    }
}
