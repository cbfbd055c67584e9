package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;

import app.reader.chapter.ChatMessageItem;
import app.reader.chapter.ReaderLifecycleListener;

/**
 * Binding class with a scrollable {@link CustomScrollbarRecyclerView}<br/>
 * <p/>
 * Field: {@code recyclerView} as a {@link CustomScrollbarRecyclerView}<br/>
 * Data Model: {@code listModel}, as a {@link ReaderLifecycleListener};<br/>
 * Presenter: {@code viewModel}, as a {@link ChatMessageItem};<br/>
 */
public abstract class ScrollableListBinding extends ViewDataBinding {

    // Data Model
    protected ReaderLifecycleListener listModel;

    // Binding Model
    protected ChatMessageItem viewModel;

    // Layout Field
    public final CustomScrollbarRecyclerView recyclerView;


    protected ScrollableListBinding(Object bindingComponent, View root, int localFieldCount, CustomScrollbarRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Takes a ChatMessageItem even though listModel is typed as ReaderLifecycleListener. The
     * subclass decides which field it stores.
     */
    public abstract void setListModel(ReaderLifecycleListener model);

    public ReaderLifecycleListener getListModel() {
        return listModel;
    }
}
