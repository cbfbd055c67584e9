/*
 * Abstract data-binding base for an image-and-label row inside a LinearLayout. It holds final view
 * references and two nullable protected variables, a ButtonViewModel and a DonateGroupItem, for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.state.DonateGroupItem;

import donate.callback.ButtonViewModel;

public abstract class ImageTextBinding5 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @Nullable
    protected ButtonViewModel viewModel;

    @Nullable
    protected DonateGroupItem model;

    /**
     * The views arrive as image, label, container, an order unlike the field declarations; each is
     * stored once.
     */
    protected ImageTextBinding5(Object obj, View view, int localFieldCount,
                                ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.image = imageView;
        this.label = textView;
        this.container = linearLayout;
    }
}
