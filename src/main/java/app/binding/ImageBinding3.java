/*
 * Binds a RelativeLayout root with one ImageView and accepts two variables, a TagSelectionListener
 * and a PlaceholderItem, which are only stored in inherited fields. setVariable routes the
 * variables by id; executeBindings writes nothing to the views and only clears the dirty flag that
 * invalidateAll raised during construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.article.list2.PlaceholderItem;
import app.coin.ui.TagSelectionListener;

public class ImageBinding3 extends ImageBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public ImageBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root, and index 1 is the view that viewsWithIds maps from
        // R.id.actionBarBack, which the private constructor casts to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 goes to setItem and id 135 to setCallback; any other id returns false, so the
        // caller learns that the variable was not taken.
        if (69 == variableId) {
            setItem((TagSelectionListener) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setCallback((PlaceholderItem) variable);
        }
        return true;
    }

    public void setItem(TagSelectionListener tagSelectionListener) {
        // Stores the listener without setting dirty bits or requesting a rebind.
        this.presenter = tagSelectionListener;
    }

    public void setCallback(PlaceholderItem placeholderItem) {
        this.viewModel = placeholderItem;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, and it is the only bit this class ever sets.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.actionBarBack, 1);
    }
}
