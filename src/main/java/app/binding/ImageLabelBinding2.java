/*
 * Base binding for an icon-and-label layout that carries a CategoryItem and a
 * CategoryPickerContract for subclasses to bind. The constructor forwards component, root and
 * observed-field count to ViewDataBinding, then stores the two views as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.managecategory.item.CategoryItem;
import managecategory.CategoryPickerContract;

public abstract class ImageLabelBinding2 extends ViewDataBinding {
    protected CategoryItem actionModel;
    protected CategoryPickerContract stateModel;
    public final ImageView iconImage;
    public final TextView labelText;

    protected ImageLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);


        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
