/*
 * Binds an item model to a row whose text shows the item's title, and turns a click on the row
 * into a select call carrying the item's index. Each setter stores its variable, sets a dirty bit
 * and requests a rebind. executeBindings copies and clears the bits, rewrites the title when the
 * model changed or on a full invalidation, and attaches the click listener only on a full
 * invalidation. The listener calls back into clickItem, which reads both variables at the moment
 * of the click.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;
import app.article.list2.ItemModel;
import app.item.ItemState;

/**
 * Binds a selectable title row; a click forwards the item id to the itemState.
 */
public class ChatNovelButtonBinding3 extends ButtonBindingBase2 implements IndexedClickListener.ClickHandler {

    /**
     * Both are null: there are no included layouts and no extra view ids, so mapBindings collects
     * just the root and the text view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // one bit per variable; 0x4 forces a full rebind
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatNovelButtonBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public void setPresenter(ItemState _presenter) {
        this.itemState = _presenter;
        synchronized (this) {
            // Bit 0x1 only triggers a rebind; executeBindings reads the itemState at click time,
            // not while binding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setData(ItemModel _data) {
        this.itemModel = _data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, which tells the caller that this layout does not declare
        // the variable.
        var handled = true;
        if (69 == variableId) {
            setPresenter((ItemState) variable);
        } else if (135 == variableId) {

            setData((ItemModel) variable);
        } else {

            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so every change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemModel itemModel = this.itemModel;


        // 6 is 0x2 | 0x4: new itemModel or a full rebind resets the title.
        if ((dirtyFlags & 6L) != 0) {

            // A null model clears the text instead of leaving the previous title in place.
            String title = null;
            if (itemModel != null) {
                title = itemModel.getTitle();
            }

            TextBindingAdapter.setText(this.buttonText, title);
        }
        if ((dirtyFlags & 4L) != 0) {

            // For example, a setData call on its own gives dirtyFlags 0x2, so the title updates
            // but the listener is not set again.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {

        ItemState itemState = this.itemState;
        ItemModel itemModel = this.itemModel;


        // A click before both itemState and itemModel are set does nothing.
        if (itemState != null) {
            if (itemModel != null) {
                itemState.select(itemModel.getIndex());
            }
        }
    }

    private ChatNovelButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding has zero observable fields; bindings[1] is the text view and bindings[0] is
        // the root.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );

        this.buttonText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // listeners end
        invalidateAll();
    }
}
