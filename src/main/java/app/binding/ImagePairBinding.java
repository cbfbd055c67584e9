/*
 * Holds two image views and a TagActionListener field that subclasses assign; the field is null
 * until they do.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ImagePairBinding extends ViewDataBinding
{
    public final ImageView mRightImage;

    public final ImageView mLeftImage;
    protected TagActionListener mImageModel;

    /**
     * The right image comes before the left one in this parameter list. Both are ImageViews, so
     * swapped arguments would still compile.
     */
    protected ImagePairBinding(Object bindingComponent, View root, int localFieldCount, ImageView rightImage, ImageView leftImage)
    {
        super(bindingComponent, root, localFieldCount);

        this.mRightImage = rightImage;
        this.mLeftImage = leftImage;
    }
}
