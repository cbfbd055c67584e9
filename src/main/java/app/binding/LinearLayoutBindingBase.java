/*
 * Abstract data-binding base for a LinearLayout row made of four nested ShapeImageBinding3 item
 * bindings. A CharacterRowItem and an ImageLoadInfo are held as protected variables for subclasses
 * to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.mylistitem.ImageLoadInfo;
import app.publisher.search.CharacterRowItem;

public abstract class LinearLayoutBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ShapeImageBinding3 firstItem;
    @NonNull
    public final ShapeImageBinding3 secondItem;
    @NonNull
    public final ShapeImageBinding3 thirdItem;
    @NonNull
    public final ShapeImageBinding3 fourthItem;
    // variables
    protected CharacterRowItem itemAdapter;
    /**
     * Both variables start null until a subclass assigns them.
     */
    protected ImageLoadInfo sharedViewModel;

    /**
     * Stores the four item bindings in the order passed, first to fourth, after the superclass has
     * taken the root and the field count.
     */
    protected LinearLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, ShapeImageBinding3 firstItem, ShapeImageBinding3 secondItem, ShapeImageBinding3 thirdItem
        , ShapeImageBinding3 fourthItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

}
