/*
 * Abstract binding holding an icon ImageView and a RawButton, plus a bound product item and its
 * listener for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.billing2.CoinItemListener;
import app.billing2.CoinProductItem;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class IconButtonBinding extends ViewDataBinding {
    public final RawButton button;
    public final ImageView icon;
    protected CoinItemListener controller;
    protected CoinProductItem interactor;

    /**
     * The views arrive as icon, then button, and are only stored.
     */
    protected IconButtonBinding(Object obj, View view, int localFieldCount, ImageView imageView, RawButton rawButton) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.button = rawButton;
    }
}
