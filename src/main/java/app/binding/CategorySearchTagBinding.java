/*
 * Base data-binding class for a search tag row with an icon and a title. The views are passed in
 * and kept as public fields. Subclasses set the tag item view model and a TagTextListener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.search.TagTextListener;
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel;

public abstract class CategorySearchTagBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    protected CategorySearchTagItemViewModel tagViewModel;
    protected TagTextListener searchHandler;

    protected CategorySearchTagBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        icon = imageView;
        title = textView;
    }
}
