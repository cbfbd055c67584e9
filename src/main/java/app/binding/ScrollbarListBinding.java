/*
 * Abstract data-binding base for a list screen with a top bar, a content frame, an icon, a divider
 * and a CustomScrollbarRecyclerView. It holds a ChatMessageItem and a ReaderLifecycleListener for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;

import app.reader.chapter.ChatMessageItem;
import app.reader.chapter.ReaderLifecycleListener;

public abstract class ScrollbarListBinding extends ViewDataBinding {

    public final RelativeLayout topBar;
    public final FrameLayout contentFrame;
    public final ImageView icon;
    public final View divider;
    public final CustomScrollbarRecyclerView recyclerView;

    /**
     * No setter or getter is declared for this field or for presenter, so only subclasses and
     * classes in this package can reach them.
     */
    protected ChatMessageItem viewModel;

    protected ReaderLifecycleListener presenter;

    protected ScrollbarListBinding(Object root, View view, int localFieldCount, RelativeLayout topBar, FrameLayout contentFrame, ImageView icon, View divider, CustomScrollbarRecyclerView recyclerView) {
        super(root, view, localFieldCount);
        this.topBar = topBar;
        this.contentFrame = contentFrame;
        this.icon = icon;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }
}
