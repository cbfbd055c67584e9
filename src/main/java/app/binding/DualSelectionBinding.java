/*
 * Abstract data-binding base holding a page model and a detail model; subclasses implement both
 * setters, and the getters return whatever was last stored, which is null until something sets it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChatImageRowModel;

import topchart.callback.ContentItemModel;

public abstract class DualSelectionBinding extends ViewDataBinding {

    // variables
    protected ChatImageRowModel pageModel;
    protected ContentItemModel detailModel;

    protected DualSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDetailModel(ContentItemModel DetailModel);
    public abstract void setPageModel(ChatImageRowModel PageModel);

    public ChatImageRowModel getPageModel() {
        return pageModel;
    }

    public ContentItemModel getDetailModel() {
        return detailModel;
    }
}
