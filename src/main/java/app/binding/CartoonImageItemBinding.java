/*
 * Holds the views and variables for a cartoon image row whose layout is a single
 * CartoonImageRecyclerViewChild. A subclass supplies the bindings, and this class exposes the
 * recycler child and the two protected variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.items.ImageDownloadItem;

import com.dorvoza.readawrite.ui.reader.chapter.CartoonImageRecyclerViewChild;

public abstract class CartoonImageItemBinding extends ViewDataBinding {

    @NonNull
    public final CartoonImageRecyclerViewChild recyclerView;
    protected ItemClickListener viewModel;
    protected ImageDownloadItem adapterHelper;

    protected CartoonImageItemBinding(Object obj, View view, int i, CartoonImageRecyclerViewChild cartoonImageRecyclerViewChild) {
        super(obj, view, i);
        this.recyclerView = cartoonImageRecyclerViewChild;
    }

    /**
     * Returns the ImageDownloadItem stored in adapterHelper, which may be null until a subclass
     * assigns it.
     */
    @Nullable
    public ImageDownloadItem getAdapterHelper() {
        return adapterHelper;
    }
}
