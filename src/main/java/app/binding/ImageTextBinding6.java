/*
 * Holds the icon and the title and description texts of an image-and-text layout, with no bindable
 * variables; the constructor stores views the caller has already resolved and passes the observed
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding6 extends ViewDataBinding
{
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    protected ImageTextBinding6(Object bindingComponent, View view, int localFieldCount, ImageView iconView, TextView titleText, TextView descriptionText) 
    {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
