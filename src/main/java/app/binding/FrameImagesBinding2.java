/*
 * Holds references to left and right frames and images from one layout, plus a TagActionListener
 * variable, for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImagesBinding2 extends ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ImageView leftImage;
    public final ImageView rightImage;
    /**
     * This class has no accessor for imageModel, so only subclasses and this package can reach it.
     */
    protected TagActionListener imageModel;

    protected FrameImagesBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftFrame, FrameLayout rightFrame, ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
