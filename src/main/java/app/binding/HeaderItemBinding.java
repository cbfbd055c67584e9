/*
 * Binds a layout made of a root RelativeLayout and one image view that has no binding expressions.
 * executeBindings only clears the pending flags, no observable is ever registered, and the
 * SeparatorItem set through variable id 135 is stored but never applied to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.dorvoza.readawrite.R;
import app.topfantag.SeparatorItem;

public class HeaderItemBinding extends ImageOnlyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Only invalidateAll changes this to a nonzero value (2). The starting value makes the binding
     * report pending work until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Places imageView4 at index 1 of the two-view array; the root sits at index 0.
        sparseIntArray.put(R.id.imageView4, 1);
    }

    public HeaderItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stores the item without marking anything dirty or requesting a rebind, since executeBindings
     * never reads it.
     */
    public void setListener(SeparatorItem separatorItem) {
        this.imageModel = separatorItem;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (135 != variableId) {
            return false;
        }
        setListener((SeparatorItem) obj);
        return true;
    }

    private HeaderItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Declares 0 observable ids, which is why onFieldChange returns false for every call.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1]);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
