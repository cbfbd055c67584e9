/*
 * Holds a frame and a RecyclerView from one layout plus a SelectorBottomSheetViewModel variable;
 * with no accessor here, only subclasses or this package can read or set footerModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selector.SelectorBottomSheetViewModel;

public abstract class FrameListBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final RecyclerView recyclerList;
    protected SelectorBottomSheetViewModel footerModel;

    protected FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recyclerList = recyclerList;
    }
}
