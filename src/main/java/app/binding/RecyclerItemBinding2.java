/*
 * Binds a row showing a nested RecyclerView of an ItemGroup's items, plus an ImageView that, when
 * tapped, asks a ChatNovelSubView presenter to clear its sub items. setPresenter and setItems
 * store their value, mark a dirty bit and request a rebind. executeBindings hands the item list
 * and the presenter together to ImageBindingAdapter.setItemsWithOwner. The click handler reads the
 * presenter when the tap arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.chatnovel.create.ChatNovelSubView;
import app.model3.ItemGroup;
import app.ui.listener.IndexedClickListener;

import java.util.List;

public class RecyclerItemBinding2 extends BaseRecyclerBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // views
    private final RelativeLayout rootLayout;
    private final ImageView imageView;
    private final RecyclerView recyclerView;

    private final View.OnClickListener clickListener;
    private ChatNovelSubView header;
    private ItemGroup details;

    // values
    private long dirtyFlags = 0xffffffffffffffffL;

    public RecyclerItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 is the RecyclerView, which is also given to
        // the base class, and 2 is the ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private RecyclerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // Built with this object as handler, which supplies clickItem below.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 69 carries the presenter and 135 the item group; other ids return false.
        if (69 == variableId) {
            setPresenter((ChatNovelSubView) variable);
        } else if (135 == variableId) {
            setItems((ItemGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 is inside mask 7, so a new presenter re-sends the list with the presenter as owner.
     */
    public void setPresenter(ChatNovelSubView presenter) {
        this.header = presenter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 2 is also inside mask 7, so a new group re-sends its list.
     */
    public void setItems(ItemGroup items) {
        this.details = items;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List modelList = null;
        ChatNovelSubView intent_presenter = this.header;
        ItemGroup items_items = this.details;

        // For ItemGroup
        if ((dirtyFlags & 7) != 0) {
            // With no group, modelList stays null, and null is passed on as the list.
            if (items_items != null) {
                modelList = items_items.getItems();
            }
        }

        // For ItemGroup
        if ((dirtyFlags & 7) != 0) {
            // Both values go in one call, so a change to either one (bit 1 or 2) or a full refresh
            // (bit 4) re-sends the list and the presenter. For example, setItems alone leaves
            // dirtyFlags at 2, and 2 & 7 is nonzero.
            ImageBindingAdapter.setItemsWithOwner(this.recyclerView, modelList, intent_presenter);
        }

        // Bit 4 comes only from invalidateAll, so the listener is attached after construction or a
        // full invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int id, View v) {
        ChatNovelSubView presenter = this.header;
        // Click listener
        if (presenter != null) {
            // A tap with no presenter set does nothing.
            presenter.clearSubItems();
        }
    }
}
