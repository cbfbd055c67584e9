/*
 * Base binding holding two FrameLayouts, each paired with an ImageView, one left and one right,
 * plus a TagActionListener slot. It binds nothing itself; the constructor only stores the four
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImagesBaseBinding extends ViewDataBinding {

    public final FrameLayout leftFrame;
    public final ImageView leftImage;
    public final FrameLayout rightFrame;
    public final ImageView rightImage;
    /**
     * No setter exists here, so it stays null until a subclass assigns it.
     */
    protected TagActionListener mViewModel;

    protected FrameImagesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftFrame, FrameLayout rightFrame, ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
