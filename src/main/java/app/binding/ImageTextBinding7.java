/*
 * Declares an abstract data-bound icon-and-label layout base; subclasses implement the two setters
 * to store into the protected text and imageModel fields, which the getters here read back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListItemHost;

public abstract class ImageTextBinding7 extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    protected String text;
    protected ListItemHost imageModel;

    protected ImageTextBinding7(Object bindingComponent, View view, int intField, ImageView icon, TextView label) {
        super(bindingComponent, view, intField);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setText(String text);
    public abstract void setImageModel(ListItemHost ImageModel);

    /**
     * Returns whatever the subclass's setText last stored, or null before any call.
     */
    public String getText() {
        return text;
    }

    public ListItemHost getImageModel() {
        return imageModel;
    }
}
