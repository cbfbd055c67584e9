/*
 * Abstract data-binding base for a row of six image-and-text buttons held in one linear container,
 * carrying a section row and an item handler as bound variables for subclasses to fill. The
 * constructor only stores the view references it is given, so the set of views is fixed for the
 * life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.youmayalsolike.SixYouMayAlsoLikeRow;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

public abstract class ActionRowBinding extends ViewDataBinding {

    // variables
    protected SixYouMayAlsoLikeRow sectionViewModel;
    protected YouMayAlsoLikeItemHandler itemViewModel;

    // views
    public final ImageTextBinding4 firstButton;
    public final ImageTextBinding4 secondButton;
    public final ImageTextBinding4 thirdButton;
    public final ImageTextBinding4 fourthButton;
    public final ImageTextBinding4 fifthButton;
    public final ImageTextBinding4 sixthButton;
    public final LinearLayout buttonContainer;

    /**
     * The views arrive already looked up from the inflated layout, and each button is itself a
     * nested binding rather than a plain view; the component, root and local field count pass to
     * the superclass unchanged.
     */
    protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextBinding4 firstButton
        , ImageTextBinding4 secondButton
        , ImageTextBinding4 thirdButton
        , ImageTextBinding4 fourthButton
        , ImageTextBinding4 fifthButton
        , ImageTextBinding4 sixthButton
        , LinearLayout buttonContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.buttonContainer = buttonContainer;
    }

}
