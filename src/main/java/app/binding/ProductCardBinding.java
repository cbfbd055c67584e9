/*
 * Abstract data-binding base for a card with an icon, an action button, title and subtitle texts,
 * and a footer with price and count texts. It stores those view references and one nullable
 * ReplaceYourNameViewModel, which a subclass sets through setData and getData returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reader.detail.ReplaceYourNameViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ProductCardBinding extends ViewDataBinding {
    @Nullable
    protected ReplaceYourNameViewModel data;

    public final RawButton actionButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final LinearLayout footer;
    
    @NonNull
    public final TextView priceText;
    
    @NonNull
    public final TextView countText;

    /**
     * Eight views follow the usual binding arguments, with the image first and the footer last,
     * unlike the field order. Callers must match this exact sequence.
     */
    protected ProductCardBinding(Object obj, View view, int localFieldCount,
                                 ImageView imageView, RawButton rawButton, RelativeLayout relativeLayout, 
                                 TextView titleText, TextView subtitleText,
                                 TextView priceText, TextView countText, LinearLayout footer) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.actionButton = rawButton;
        this.container = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.footer = footer;
    }
    
    public abstract void setData(@Nullable ReplaceYourNameViewModel replaceYourNameViewModel);

    /**
     * Returns the protected field directly, so it reflects whatever a subclass last stored in
     * data.
     */
    public ReplaceYourNameViewModel getData() {
        return data;
    }
}
