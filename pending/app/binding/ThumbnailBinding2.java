/*
 * Declares an abstract data-bound layout base that exposes an image, a title TextView and a
 * RelativeLayout container, and holds an ItemState and ItemModel for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ItemModel;
import app.thumbnails.ItemState;

public abstract class ThumbnailBinding2 extends ViewDataBinding {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final RelativeLayout container;
    protected ItemState itemState;
    protected ItemModel itemModel;

    /**
     * intField goes to ViewDataBinding unchanged as its count of observable local fields, and the
     * three child views are then kept as final public references.
     */
    protected ThumbnailBinding2(Object bindingComponent, View view, int intField, ImageView thumbnail, TextView titleView, RelativeLayout container) {
        super(bindingComponent, view, intField);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.container = container;
    }
}
