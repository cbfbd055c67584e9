/*
 * Abstract binding for a swipe-to-refresh list screen. It holds a RecyclerView, relative and frame
 * containers, a bottom frame, and two included bindings for retry and content. Its constructor
 * only stores these views for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBindingBase extends ViewDataBinding {

    @NonNull
    public final IconTextBinding3 includedRetry;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeInfoBinding includedContent;

    /**
     * bottomFrame is the last parameter although it is declared second, so subclass constructors
     * must follow this parameter order, not the field order.
     */
    protected SwipeListBindingBase(Object bindingComponent, View root, int localFieldCount, IconTextBinding3 includedRetry, RelativeLayout relativeContainer, FrameLayout frameContainer, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, RelativeInfoBinding includedContent, FrameLayout bottomFrame) {
        super(bindingComponent, root, localFieldCount);
        this.includedRetry = includedRetry;
        this.relativeContainer = relativeContainer;
        this.frameContainer = frameContainer;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.includedContent = includedContent;
        this.bottomFrame = bottomFrame;
    }

}
