/*
 * Abstract data-binding base that exposes an image view and a text view as final fields, set once
 * in the constructor after the base class gets the binding component, root and local field count.
 * It keeps a protected CoinProductsFragmentViewModel slot but declares no setter for it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.billing2.CoinProductsFragmentViewModel;

/**
 * Base binding for an avatar image with a name label, backed by a CoinProductsFragmentViewModel.
 */
public abstract class AvatarBinding2 extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameView;

    protected CoinProductsFragmentViewModel viewModel;

    protected AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameView = nameView;
    }
}
