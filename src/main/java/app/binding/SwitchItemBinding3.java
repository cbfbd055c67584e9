/*
 * Abstract holder for a switch list row: icon, switch and label views plus a SwitchListItem
 * variable that a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.listbottomsheet.SwitchListItem;

public abstract class SwitchItemBinding3 extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final SwitchButton toggleSwitch;
    public final TextView labelView;
    /**
     * Protected with no setter or getter here, so only subclasses assign or read it.
     */
    protected SwitchListItem sheetItem;

    protected SwitchItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, SwitchButton toggleSwitch, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.labelView = labelView;
    }
}
