/*
 * Concrete binding that fills a FlowLayout with tag items. Setting the listener (variable id 69)
 * or the tag source (id 135) sets a dirty bit and requests a rebind. executeBindings then reads
 * the source's observable item list, registers it as local field 0 so that later changes mark bit
 * 1, and passes the list and listener to ImageBindingAdapter.bindFlowItems. The bits are 1 for the
 * observed list, 2 for the listener, 4 for the source and 8 for full invalidation.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model3.ListItem2;
import app.search.CheckBindingAdapter;
import app.store.category.CategoryTagItemListener;
import app.topfantag.ObservableTagItem;

import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

public class TagListBinding extends FieldBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray excludes = null;
    private final FlowLayout flowLayout;
    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll then replaces it with
     * 8.
     */
    private long dirtyFlags = -1;

    public TagListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves one view slot, the flow layout, with no included or excluded
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, excludes));
    }

    private TagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.flowLayout = (FlowLayout) bindings[0];
        this.flowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeTags(ObservableField<List<ListItem2>> observableField, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true; any other id is ignored, so no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTags((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setVariable(135, source) calls setDataSource and returns true, while
        // setVariable(7, x) returns false; a value of the wrong type fails at the cast.
        if (69 == variableId) {
            setItem((CategoryTagItemListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setDataSource((ObservableTagItem) variable);
        }
        return true;
    }

    public void setItem(CategoryTagItemListener value) {
        this.mHandler = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setDataSource(ObservableTagItem value) {
        this.mItem = value;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        List<ListItem2> tagList;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryTagItemListener handler = this.mHandler;
        ObservableTagItem dataItem = this.mItem;
        tagList = null;
        // Mask 15 covers all four bits, so any change re-reads the list, and the registration is
        // updated even when items is null.
        if ((15 & dirtyFlags2) != 0) {
            ObservableField<List<ListItem2>> items = null;
            if (dataItem != null) {
                items = dataItem.getItems();
            }
            updateRegistration(0, items);
            if (items != null) {
                tagList = items.get();
            }
        }
        // bindFlowItems runs on the same mask, and gets a null list when the source or its field
        // holds nothing.
        if ((dirtyFlags2 & 15) != 0) {
            ImageBindingAdapter.bindFlowItems(this.flowLayout, tagList, handler, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, including bit 8 left by invalidateAll.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which the mask 15 in executeBindings still matches, forcing a full
            // rebind.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
