/*
 * Abstract data-binding base for a row with a RelativeLayout root and a ShapeableImageView. It
 * keeps protected TagSelectItem and SearchSuggestHandler slots for concrete subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.listitem.TagSelectItem;
import app.search.SearchSuggestHandler;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageRowBinding3 extends ViewDataBinding {
    public final ShapeableImageView mImageView;
    protected TagSelectItem mRowHandler;
    protected SearchSuggestHandler mRowViewModel;
    public final RelativeLayout mRootLayout;

    /**
     * rootLayout and imageView are stored in that order into final fields.
     */
    protected ImageRowBinding3(Object _bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ShapeableImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.mRootLayout = rootLayout;
        this.mImageView = imageView;
    }
}
