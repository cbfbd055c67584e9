/*
 * Declares the views of a layout and a BuyAllChapterViewModel slot, but no binding logic. The
 * seven views are title, cover, subtitle, list, action icon, loading container and empty text, and
 * they are public final fields that callers use directly. A subclass must implement setViewModel
 * and fill mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import reader.buyallchapter.BuyAllChapterViewModel;

public abstract class ChatNovelCommentBinding extends ViewDataBinding {

    /**
     * Holds the model for a subclass's setViewModel to fill; getViewModel returns null until that
     * happens.
     */
    protected BuyAllChapterViewModel mViewModel;

    public final TextView titleText;
    public final ImageView coverImage;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final ImageView actionIcon;
    public final FrameLayout loadingContainer;
    public final TextView emptyText;

    protected ChatNovelCommentBinding(Object bindingComponent, View root, int localFieldCount,
                                      TextView titleText, ImageView coverImage, TextView subtitleText,
                                      RecyclerView recyclerView, ImageView actionIcon,
                                      FrameLayout loadingContainer, TextView emptyText) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observable
        // registration slots from it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.actionIcon = actionIcon;
        this.loadingContainer = loadingContainer;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(BuyAllChapterViewModel viewModel);

    public BuyAllChapterViewModel getViewModel() {
        return mViewModel;
    }
}
