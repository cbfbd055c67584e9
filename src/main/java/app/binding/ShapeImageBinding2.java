/*
 * Abstract binding for a book cell. It exposes title, subtitle, date, price and count texts, a
 * FixRatioShapeableImageView cover and a badge image, and holds two bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.bookstore.BookItem;
import ui.mebsellerlink.BookClickListener;

public abstract class ShapeImageBinding2 extends ViewDataBinding {
    @Bindable
    protected BookItem firstItem;
    @Bindable
    protected BookClickListener secondItem;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final FixRatioShapeableImageView coverImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView countText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the views are stored in the order given.
     */
    protected ShapeImageBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView dateText, FixRatioShapeableImageView coverImage, TextView priceText, ImageView badgeImage, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.coverImage = coverImage;
        this.priceText = priceText;
        this.badgeImage = badgeImage;
        this.countText = countText;
    }

    /**
     * The only setter declared here takes the BookClickListener type of secondItem. No setter for
     * firstItem is declared in this class.
     */
    public abstract void setItem(@Nullable BookClickListener item);
}
