/*
 * Holds the views of a layout with two frames and two image views as public final fields set once
 * by the constructor; frameModel keeps a TagActionListener for subclasses to bind, with no
 * accessor declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImageBinding3 extends ViewDataBinding {

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;
    public final ImageView imageOne;

    public final ImageView imageTwo;

    protected TagActionListener frameModel;

    protected FrameImageBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameOne, FrameLayout frameTwo, ImageView imageOne, ImageView imageTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }
}
