/*
 * Abstract binding that exposes two frame containers, each with an image view, as public final
 * fields set once by the constructor, plus a TagActionListener slot for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ImageOverlayBinding extends ViewDataBinding
{
    public final FrameLayout primaryFrame;
    public final FrameLayout secondaryFrame;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    /**
     * Nothing in this class assigns it, and it has no accessor here.
     */
    protected TagActionListener overlayItem;

    protected ImageOverlayBinding(Object _ui, View root, int localeFieldId, FrameLayout primaryFrame, FrameLayout secondaryFrame, ImageView primaryImage, ImageView secondaryImage)
    {
        super(_ui, root, localeFieldId);
        this.primaryFrame = primaryFrame;
        this.secondaryFrame = secondaryFrame;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
