/*
 * Binds an item layout whose root LinearLayout holds one ImageView found by view id, and accepts
 * two variables: an ArticleListListener under id 69 and an AuthorItem under id 135. The setters
 * only store into inherited fields. executeBindings has no views to update and just clears the
 * dirty flags, and because nothing is observed, onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.publisher.articlelist.ArticleListListener;
import publisher.AuthorItem;

public class ReadingItemBinding extends ItemImageBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to binding slot 1, which the constructor casts to the ImageView passed to
     * the superclass; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362685, 1);
    }

    @NonNull
    private final LinearLayout itemRoot;

    private long mDirtyFlags = -1L;

    public ReadingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setItemModel((ArticleListListener) variable);
        }
        else if (135 == variableId) {
            setSelectedState((AuthorItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value in itemViewModel; no dirty bit is set and no rebind is requested.
     */
    public void setItemModel(@Nullable ArticleListListener ItemModel) {
        this.itemViewModel = ItemModel;
    }
    public void setSelectedState(@Nullable AuthorItem SelectedState) {
        this.itemHandler = SelectedState;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets after construction, and executeBindings
                // clears it without reading it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
