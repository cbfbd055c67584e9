/*
 * Abstract holder for a root ConstraintLayout and a RecyclerView, with a
 * ShortcutDescriptionViewModel that subclasses set through setListModel and callers read back with
 * getListModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcutdescription.ShortcutDescriptionViewModel;

public abstract class ListContentBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;
    protected ShortcutDescriptionViewModel listModel;

    public abstract void setListModel(ShortcutDescriptionViewModel shortcutDescriptionViewModel);

    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
    }

    /**
     * Returns null until a subclass assigns listModel.
     */
    public ShortcutDescriptionViewModel getListModel() {
        return listModel;
    }
}
