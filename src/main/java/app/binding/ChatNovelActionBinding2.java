/*
 * Binds a RelativeLayout root holding one TextView, whose clicks dismiss the bound
 * SuggestListener. setVariable or setItemModel stores the model and sets dirty bit 0x1, and
 * invalidateAll, run by the constructor, sets bit 0x2. executeBindings takes and clears the bits
 * under the lock and attaches the click listener only when 0x2 is set. The model is never read
 * while binding, only when a click reaches clickItem.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.SuggestListener;

public class ChatNovelActionBinding2 extends AbstractItemBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView actionView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final View.OnClickListener mCallback;

    public ChatNovelActionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, with the root at index 0 and the TextView at index 1;
        // with no includes and no id table, views are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatNovelActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (TextView) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
                // because executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 85 selects the item model; any other id returns false, so the caller knows nothing was
        // set.
        if (85 == variableId) {
            setItemModel((SuggestListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields go to the superclass and nothing is observed, so there is never a
        // field change to handle.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setItemModel(@Nullable SuggestListener ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A new model alone (bit 0x1) leaves the views untouched; the listener is attached once
        // after each full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionView.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        SuggestListener itemModel = mItemModel;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;



        // mItemModel is read once into a local, so the null check and the onDismiss call use the
        // same object even if the model is replaced between them; sourceId is ignored because
        // listener 1 is the only source.
        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {


            itemModel.onDismiss();
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
