/*
 * Binds a clickable list row whose only bound view is the root layout. Tapping the row calls
 * onRefresh on the ArticleFooterListener held in item. setItem sets a dirty bit and asks for a
 * rebind, and executeBindings attaches the click listener on a full rebind. clickItem forwards
 * each tap to whatever listener is stored at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;
import app.reader.detail.ArticleFooterListener;
import app.ui.listener.IndexedClickListener;

public class ClickableLayoutBinding extends ListItemBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sLayoutIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the listener and 0x4 a full rebind. The constructor's invalidateAll replaces
     * the -1 start value with 0x4.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout layoutRoot;
    private final View.OnClickListener clickListener;
    public ClickableLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sLayoutIncludes, sViewsWithIds));
    }
    private ClickableLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Only slot 0 exists, because mapBindings was asked for one binding.
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);

        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setItem((ArticleFooterListener) variable);
        }
        else if (135 == variableId) {
            // setModel only stores the value: it sets no dirty bit and requests no rebind, and
            // nothing here reads it.
            setModel((TapToRetryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(ArticleFooterListener Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setModel(TapToRetryItem ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full rebind. A setItem change (0x1) needs no view
        // work, because the new item is read when the row is tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutRoot.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void clickItem(int position, View view) {

        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        ArticleFooterListener item = this.item;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onRefresh();
        }
    }
}
