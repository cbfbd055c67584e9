/*
 * Base binding for a picker menu item: it exposes the icon view and holds the back listener and
 * the menu item for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatimage.picker.ChatImageMenuItem;
import app.chatimage.picker.ImagePickerBackListener;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
    /**
     * Click target and model fields for subclasses; this class does not set or read them.
     */
    protected ImagePickerBackListener mHelper;
    protected ChatImageMenuItem mViewModel;

    public final ImageView iconView;

    protected ImageItemBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView iconView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
    }

}
