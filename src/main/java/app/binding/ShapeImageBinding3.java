/*
 * Holds a layout made of a fixed-ratio shapeable image and a title text, with two variables.
 * Subclasses implement both setters, and the getters read the protected fields that those
 * subclasses are left to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mylistitem.ChatCharacterViewModel;
import app.mylistitem.ImageLoadInfo;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class ShapeImageBinding3 extends ViewDataBinding {

    @NonNull
    public final FixRatioShapeableImageView image;
    @NonNull
    public final TextView title;
    protected ChatCharacterViewModel imageState;
    protected ImageLoadInfo imageLoadInfo;

    protected ShapeImageBinding3(Object obj, View view, int i, FixRatioShapeableImageView fixRatioShapeableImageView,
                                 TextView textView) {
        super(obj, view, i);
        this.image = fixRatioShapeableImageView;
        this.title = textView;
    }

    /**
     * Implemented by subclasses; the annotation allows null.
     */
    public abstract void setImageState(@Nullable ChatCharacterViewModel chatCharacterViewModel);

    public abstract void setImageLoadInfo(ImageLoadInfo imageLoadInfo);

    /**
     * Returns the field as it stands, which is null if no subclass has assigned it.
     */
    public ChatCharacterViewModel getImageState() {
        return imageState;
    }

    public ImageLoadInfo getImageLoadInfo() {
        return imageLoadInfo;
    }
}
