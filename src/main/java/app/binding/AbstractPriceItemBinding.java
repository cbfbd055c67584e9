/*
 * Holds the six views of a bound layout, fixed once by the constructor, and the bound model, which
 * a concrete subclass must store through setViewModel and which getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel;

public abstract class AbstractPriceItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    protected ChatNovelYoutubeMessageModel viewModel;

    public final TextView textPrimary;
    public final TextView textSecondary;
    public final ImageView imageStatus;
    public final ImageView imageLock;
    public final ImageView imageBadge;
    public final ImageView imageArrow;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the six views go into public final
     * fields and cannot be replaced afterwards.
     */
    protected AbstractPriceItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textPrimary
            , TextView textSecondary
            , ImageView imageStatus
            , ImageView imageLock
            , ImageView imageBadge
            , ImageView imageArrow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.imageStatus = imageStatus;
        this.imageLock = imageLock;
        this.imageBadge = imageBadge;
        this.imageArrow = imageArrow;
    }

    public abstract void setViewModel(@Nullable ChatNovelYoutubeMessageModel viewModel);

    public ChatNovelYoutubeMessageModel getViewModel() {
        return viewModel;
    }
}
