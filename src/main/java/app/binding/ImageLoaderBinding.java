/*
 * Abstract binding base for an image layout. It keeps the main image, a badge image and a progress
 * bar as final view fields, all set once in the constructor, plus one view model variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.sharelocation.MapImageItem;

public abstract class ImageLoaderBinding extends ViewDataBinding {

    // views
    public final ImageView image;
    public final ImageView badgeImage;
    public final ProgressBar progress;
    // variables
    protected MapImageItem mViewModel;

    protected ImageLoaderBinding(Object bindingComponent, View root, int localFieldId, ImageView image, ImageView badgeImage, ProgressBar progress) {
        super(bindingComponent, root, localFieldId);

        this.image = image;
        this.badgeImage = badgeImage;
        this.progress = progress;
    }
}
