package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.brinelor.ImageLoadInfo;
import search.SearchAdapter;

/**
 * Base class for a row of four included shape-image bindings, with an adapter and shared view
 * model as variables for subclasses.
 */
public abstract class LinearLayoutBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ShapeImageBinding firstItem;
    @NonNull
    public final ShapeImageBinding secondItem;
    @NonNull
    public final ShapeImageBinding thirdItem;
    @NonNull
    public final ShapeImageBinding fourthItem;
    // variables
    protected SearchAdapter mItemAdapter;
    protected ImageLoadInfo mSharedViewModel;

    /**
     * The four item bindings arrive already inflated. Subclasses must register them as contained
     * bindings.
     */
    protected LinearLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, ShapeImageBinding firstItem, ShapeImageBinding secondItem, ShapeImageBinding thirdItem
        , ShapeImageBinding fourthItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

}
