/*
 * Abstract holder for a list screen: two included child bindings, a RecyclerView, a title and a
 * frame container, plus two variables kept for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

import publisher.PublisherArticleListViewModel;

public abstract class RecyclerListBinding8 extends androidx.databinding.ViewDataBinding {
    /**
     * An included child binding, not a plain view, so it keeps its own binding state.
     */
    public final LoadingProgressBinding2 tabLayout;
    public final RecyclerView listView;
    public final TextView titleView;
    public final FrameLayout frameContainer;
    public final AbstractSettingItemBinding errorView;
    /**
     * Protected and with no setter or getter here, so only a subclass can assign or read these
     * two.
     */
    protected PublisherArticleListViewModel tabManager;
    protected ListAdapterHolder userModel;

    /**
     * Stores the views passed in; the base class gets the root and the number of observable slots
     * the subclass will register.
     */
    protected RecyclerListBinding8(Object _bindingComponent, View _root, int _localFieldCount, LoadingProgressBinding2 tabLayout, RecyclerView listView, TextView titleView, FrameLayout frameContainer, AbstractSettingItemBinding errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.listView = listView;
        this.titleView = titleView;
        this.frameContainer = frameContainer;
        this.errorView = errorView;
    }
}
