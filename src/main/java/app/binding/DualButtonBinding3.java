/*
 * Abstract binding base exposing a LinearLayout container and two ShapeImageBinding3 buttons as
 * public final fields, and holding ImageLoadInfo and ItemStateModel variables for subclasses; the
 * constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.mylistitem.ImageLoadInfo;
import app.publisher.search.ItemStateModel;

public abstract class DualButtonBinding3 extends ViewDataBinding {

    // variables
    public final LinearLayout container;
    /**
     * The left and right buttons are included bindings, not plain views.
     */
    public final ShapeImageBinding3 leftButton;
    public final ShapeImageBinding3 rightButton;
    protected ImageLoadInfo dataHolder;
    protected ItemStateModel presenter;

    protected DualButtonBinding3(Object bindingComponent, View root, int localFieldCount
         , LinearLayout container,  ShapeImageBinding3 leftButton,  ShapeImageBinding3 rightButton
        ) {
        super(bindingComponent, root
            , localFieldCount
        );

        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
