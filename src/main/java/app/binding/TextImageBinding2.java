/*
 * Declares an abstract base binding that stores a title TextView and an icon ImageView. It has no
 * variables and no logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding2 extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final ImageView iconImage;

    protected TextImageBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
