/*
 * Serves as the base for bindings of a layout with a ConstraintLayout root, a RecyclerView and a
 * RelativeLayout placeholder, exposing the three views as final fields the constructor sets once.
 * This class gives the ListDialogViewModel field no accessor, so only subclasses reach it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listdialog.ListDialogViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout placeholder;
    protected ListDialogViewModel viewModel;

    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, RecyclerView recyclerView, RelativeLayout placeholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.placeholder = placeholder;
    }
}
