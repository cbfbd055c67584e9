/*
 * Holds the views of a list screen with loading, empty, error and footer states: a content view, a
 * progress bar, the RecyclerView, the included empty-state binding, an error frame with its text
 * and a footer frame, all public final fields set by the constructor. The listViewModel field is
 * kept for subclasses, with no setter or getter declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.filter.SubCategoryFilterViewModel;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final FrameLayout errorFrame;
    public final TextView errorText;

    public final AbstractSettingItemBinding emptyHolder;

    public final RecyclerView itemList;
    public final FrameLayout footerFrame;
    public final View contentView;
    public final ProgressBar progressBar;
    protected SubCategoryFilterViewModel listViewModel;

    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount, View contentView, ProgressBar progressBar, RecyclerView itemList, AbstractSettingItemBinding emptyHolder, FrameLayout errorFrame, TextView errorText, FrameLayout footerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.emptyHolder = emptyHolder;
        this.errorFrame = errorFrame;
        this.errorText = errorText;
        this.footerFrame = footerFrame;
    }
}
