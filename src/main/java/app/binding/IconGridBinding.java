/*
 * Holds final references to six views of an icon grid item and one protected TagActionListener.
 * Everything is set once in the constructor, and the class declares no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class IconGridBinding extends ViewDataBinding {

    // views
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final View indicatorView;
    public final View lineView;
    public final View backgroundView;
    public final View overlayView;

    /**
     * No setter or getter exists here, so this field can only be assigned by a subclass or by code
     * in the same package.
     */
    protected TagActionListener shelfItem;

    protected IconGridBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconLeft
            , ImageView iconRight
            , View indicatorView
            , View lineView
            , View backgroundView
            , View overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.indicatorView = indicatorView;
        this.lineView = lineView;
        this.backgroundView = backgroundView;
        this.overlayView = overlayView;
    }

}
