/*
 * Declares the icon and title views of one layout and inflates that layout into a binding of this
 * type; concrete subclasses supply the views through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding3 extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;

    protected ImageTextItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Takes the default DataBindingComponent from DataBindingUtil and delegates to the
     * four-argument overload.
     */
    public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for that layout is not of this
        // type.
        return (ImageTextItemBinding3) ViewDataBinding.inflateInternal(inflater, 2131559514, root, attachToRoot, component);
    }
}
