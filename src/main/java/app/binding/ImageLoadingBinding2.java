/*
 * Abstract binding base exposing a frame container, an image view, a progress bar and a content
 * layout as final fields assigned once in the constructor; it holds no variables and no binding
 * logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLoadingBinding2 extends ViewDataBinding {

    // variables
    public final FrameLayout frameContainer;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;

    protected ImageLoadingBinding2(Object bindingComponent, View root, int localFieldCount
         , FrameLayout frameContainer,  ImageView imageView,  ProgressBar progressBar,  RelativeLayout contentLayout
        ) {
        // localFieldCount is passed to ViewDataBinding unchanged.
        super(bindingComponent, root
            , localFieldCount
        );

        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }
}
