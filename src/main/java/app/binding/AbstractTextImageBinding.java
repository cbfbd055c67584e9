/*
 * Abstract data-binding base for a layout with a ShapeableImageView: it passes setup to
 * ViewDataBinding and keeps the image view for callers, and getText returns the text field that a
 * subclass's setText fills in.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AbstractTextImageBinding extends ViewDataBinding {

    protected String text;

    public final ShapeableImageView imageView;

    protected AbstractTextImageBinding(Object bindingComponent, View root,
                                       int localFieldCount, ShapeableImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setText(String ViewModel);

    public String getText() {
        return text;
    }
}
