/*
 * Holds an image view and a list for a layout bound to a trophy cover model; getViewModel returns
 * mViewModel, which only the subclass setter assigns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import trophy.detail.TrophyCoverHolder;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    protected TrophyCoverHolder mViewModel;

    protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(TrophyCoverHolder ViewModel);

    public TrophyCoverHolder getViewModel() {
        return mViewModel;
    }
}
