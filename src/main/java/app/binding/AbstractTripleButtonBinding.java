/*
 * Abstract data-binding base for a row of three buttons inside a LinearLayout. It holds the view
 * references and the two bound variables that subclasses assign.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.youmayalsolike.ThreeYouMayAlsoLikeRow;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

public abstract class AbstractTripleButtonBinding extends ViewDataBinding {
    /**
     * Each button is a nested ImageTextBinding4, so its image and text views are reached through
     * that binding.
     */
    public final ImageTextBinding4 firstButton;

    public final ImageTextBinding4 secondButton;

    public final ImageTextBinding4 thirdButton;

    public final LinearLayout buttonRow;

    protected AbstractTripleButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageTextBinding4 firstButton, ImageTextBinding4 secondButton, ImageTextBinding4 thirdButton, LinearLayout buttonRow) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonRow = buttonRow;
    }

    protected YouMayAlsoLikeItemHandler tabViewModel;

    protected ThreeYouMayAlsoLikeRow viewModel;
}
