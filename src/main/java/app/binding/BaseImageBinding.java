/*
 * Abstract binding that holds one image view, passed in once through the constructor and kept as a
 * public final field, with two nullable protected slots for a header item and a suggest listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listitem.PageTypeHeaderItem;
import app.search.SuggestListener;

public abstract class BaseImageBinding extends ViewDataBinding {

    @Nullable
    protected PageTypeHeaderItem stateBinding;
    @Nullable
    protected SuggestListener itemViewModel;

    // views
    @NonNull
    public final ImageView imageView;


    protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
