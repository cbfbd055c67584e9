/*
 * Fills a RecyclerView with the character items of a CharacterItem, together with an
 * OnDataChangeListener, through ViewBindingAdapters.setItems. Each setter marks its own bit and
 * requests a rebind. executeBindings then reads both current values and, when any bit is dirty,
 * hands the list and the listener to the adapter in one call. No observable is registered, so
 * edits inside the CharacterItem reach the list only when a setter or invalidateAll runs again.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.article.list2.OnDataChangeListener;
import app.reader.detail.CharacterItem;

import com.dorvoza.readawrite.R;

import java.util.List;

public class RecyclerSectionBinding3 extends ListItemBinding7 {

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerView listView;

    // Bindings
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The two text views are found by id into slots 2 and 3 and passed to the superclass;
        // slots 0 and 1, the root and the list, come from their binding tags.
        viewsWithIds.put(R.id.charactersText, 2);
        viewsWithIds.put(R.id.detailText, 3);
    }

    /**
     * Bits: 0x1 listener set, 0x2 item set, 0x4 full invalidate.
     */
    private long dirtyFlags = -1L;

    public RecyclerSectionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private RecyclerSectionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Field Change Handlers
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Id 69 takes the listener and 135 the item; other ids return false.
            case 69: {
                setItemModel((OnDataChangeListener) variable);
                return true;
            }
            case 135: {
                setDetailModel((CharacterItem) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    public void setItemModel(@Nullable OnDataChangeListener model) {
        this.dataChangeListener = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setDetailModel(@Nullable CharacterItem model) {
        this.item = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Model Variables
        OnDataChangeListener itemModel = this.dataChangeListener;
        CharacterItem detailModel = this.item;

        // Calculations
        List detailModelCharacterItems = null;
        // 0x7 covers all three bits, so any setter or an invalidate re-reads the list. A null
        // CharacterItem leaves the list null, and that null is still passed on below.
        if ((dirtyFlags & 0x7L) != 0) {
            if (detailModel != null) {
                detailModelCharacterItems = detailModel.getCharacterItems();
            }
        }

        // Update Views
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setDetailModel alone the flags are 0x2, and 0x2 & 0x7 is nonzero, so
            // setItems gets the new list with whatever listener is stored, possibly null.
            ViewBindingAdapters.setItems(this.listView, detailModelCharacterItems, itemModel);
        }
    }
}
