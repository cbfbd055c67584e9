/*
 * Abstract holder for a layout of two images and a caption, with no variables. A subclass supplies
 * the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding10 extends ViewDataBinding  {
    public final TextView captionText;
    public final ImageView leftImage;
    public final ImageView rightImage;


    /**
     * The views are only stored. localFieldCount goes to the base class, which sizes its
     * observable slots from it.
     */
    protected ImageTextBinding10(Object bindingComponent, View root, int localFieldCount, ImageView leftImage, ImageView rightImage, TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.captionText = captionText;
    }
}
