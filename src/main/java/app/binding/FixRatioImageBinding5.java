/*
 * Holds a fixed-ratio thumbnail view and a caption TextView, plus a protected MainPostItem slot.
 * The constructor only stores the two views and leaves the model null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.MainPostItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class FixRatioImageBinding5 extends ViewDataBinding {

    // views
    @NonNull
    public final FixRatioImageView thumbnailImage;
    @NonNull
    public final TextView captionText;
    // variables
    protected MainPostItem imageModel;

    protected FixRatioImageBinding5(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull FixRatioImageView thumbnailImage,
        @NonNull TextView captionText
    ) {
        // localFieldCount goes unchanged to the base, which reserves that many observable slots.
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
    }


}
