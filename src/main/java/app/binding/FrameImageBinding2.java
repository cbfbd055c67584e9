/*
 * Abstract binding base for a layout with a left and a right frame, each with an image, plus a
 * TagActionListener variable. It stores the four views it is given and declares no setter or
 * getter for the listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.reader.chapter.TagActionListener;

public abstract class FrameImageBinding2 extends androidx.databinding.ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ImageView leftImage;
    public final ImageView rightImage;

    protected TagActionListener actionListener;

    protected FrameImageBinding2(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout leftFrame, FrameLayout rightFrame, ImageView leftImage,
                                 ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
