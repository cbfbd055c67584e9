/*
 * Abstract base binding for a photo cell that exposes a frame, a fixed-ratio image, a progress bar
 * and the photo's RelativeLayout. It declares no model field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class ImageProgressBinding extends androidx.databinding.ViewDataBinding{

public final FrameLayout frameLayout;
    public final FixRatioImageView photoImage;
    public final ProgressBar loadingBar;
    public final RelativeLayout photoLayout;

    protected ImageProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, FixRatioImageView photoImage, ProgressBar loadingBar,
         RelativeLayout photoLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.photoImage = photoImage;
        this.loadingBar = loadingBar;
        this.photoLayout = photoLayout;
        }

}
