/*
 * Abstract holder for a layout with two frames, each holding an image, plus a TagActionListener
 * variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImageBinding7 extends ViewDataBinding {
    public final FrameLayout firstFrame;
    public final ImageView firstImage;
    public final FrameLayout secondFrame;
    public final ImageView secondImage;

    // variables
    protected TagActionListener overlayModel;

    /**
     * Takes both frames before both images, unlike the field order, and only stores them after the
     * base setup.
     */
    protected FrameImageBinding7(Object bindingComponent, View root, int localFieldCount, FrameLayout firstFrame, FrameLayout secondFrame, ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
