/*
 * Holds four views for a user row (a shapeable image, an icon and two text lines), plus protected
 * slots for a UserItem and a SelectionListener. The constructor stores the views and leaves both
 * slots null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import collaboration.UserItem;
import collaboration.SelectionListener;

public abstract class ShapeImageBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final ShapeableImageView shapeImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected UserItem viewModel;
    protected SelectionListener selectionListener;

    /**
     * Order matters: titleText and subtitleText share a type, so swapping those two arguments
     * compiles but puts each view in the other field.
     */
    protected ShapeImageBinding4(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull ShapeableImageView shapeImage,
        @NonNull ImageView icon,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shapeImage = shapeImage;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


}
