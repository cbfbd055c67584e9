/*
 * Abstract holder for a list layout with a recycler, an empty text, a loading container and two
 * included bindings, plus presenter and adapter-holder variables for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.DetailPresenter;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

public abstract class RecyclerListBinding11 extends ViewDataBinding {
    public final AbstractSettingItemBinding retryBinding;
    public final TextView emptyText;
    public final FrameLayout loadingContainer;
    public final LoadingProgressBinding2 emptyBinding;
    public final RecyclerView recyclerView;

    // variables
    protected DetailPresenter listModel;
    protected ListAdapterHolder adapterHolder;

    /**
     * The emptyView argument is stored as emptyBinding and retryView as retryBinding. Nothing else
     * happens beyond the base setup.
     */
    protected RecyclerListBinding11(Object bindingComponent, View root, int localFieldCount, LoadingProgressBinding2 emptyView, RecyclerView recyclerView, TextView emptyText, FrameLayout loadingContainer, AbstractSettingItemBinding retryView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyBinding = emptyView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingContainer = loadingContainer;
        this.retryBinding = retryView;
    }
}
