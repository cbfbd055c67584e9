/*
 * Shared base for image bindings: it keeps the image view and a SliderItem that the concrete
 * subclass reads in its own binding pass.
 */
package app.binding;

import android.view.View;

import app.article.list2.SliderItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the image view that a subclass binds from itemViewModel.
 */
public abstract class ChatNovelImageBinding extends ViewDataBinding {

    public final FixRatioImageView imageView;
    protected SliderItem itemViewModel;

    /**
     * localFieldCount is passed straight through, so each subclass sets its own number of
     * observable slots.
     */
    protected ChatNovelImageBinding(Object bindingComponent, View root, int localFieldCount, FixRatioImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
