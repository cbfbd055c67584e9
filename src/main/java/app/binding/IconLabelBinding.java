/*
 * Base binding for an icon-and-label layout: it keeps the ImageView and TextView it is given and
 * declares a ChoiceItem field for subclasses to bind. The constructor forwards the component, root
 * and observed-field count to ViewDataBinding first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listdialog.ChoiceItem;

public abstract class IconLabelBinding extends ViewDataBinding {

    protected ChoiceItem dataModel;

    public final ImageView iconImage;

    public final TextView labelText;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
