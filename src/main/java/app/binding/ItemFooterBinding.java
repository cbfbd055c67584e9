/*
 * Abstract binding base holding five references fixed at construction: an included dual-text
 * binding, a frame container, a relative content layout, a title text and an icon image. It also
 * carries a bindable BannerItem that subclasses store through setViewModel and that getViewModel
 * reads back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerItem;

public abstract class ItemFooterBinding extends ViewDataBinding {

    @Bindable
    protected BannerItem viewModel;

    @NonNull
    public final AbstractDualTextBinding includedItem;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    protected ItemFooterBinding(Object bindingComponent, View root, int localFieldCount,
                                AbstractDualTextBinding includedItem, FrameLayout container,
                                RelativeLayout contentLayout, TextView titleText,
                                ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);

        this.includedItem = includedItem;
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;

    }

    /**
     * getViewModel returns the protected field, so it stays null until a subclass's implementation
     * of this method assigns it.
     */
    public abstract void setViewModel(@Nullable BannerItem viewModel);

    public BannerItem getViewModel() {
        return viewModel;
    }
}
