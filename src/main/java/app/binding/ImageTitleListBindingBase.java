/*
 * Abstract binding over an image, a title and a RecyclerView list, driven by a TopDonorSection
 * model. Subclasses implement setItemModel, and getItemModel returns whatever that setter stored
 * in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import topdonor.TopDonorSection;

public abstract class ImageTitleListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The three views are stored as given, and localFieldCount sets how many observable slots the
     * subclass may register.
     */
    protected ImageTitleListBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleText, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public abstract void setItemModel(@Nullable TopDonorSection itemModel);

    @Nullable
    protected TopDonorSection itemModel;

    public TopDonorSection getItemModel() {
        return itemModel;
    }
}
