/*
 * Binds a single button inside a linear root so that pressing it calls onAction on the current
 * action listener. Setting the listener sets bit 0x1, and full invalidation sets bit 0x2. Only 0x2
 * attaches the click listener, because the click handler reads the action listener at click time
 * instead of capturing it.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

public class RawButtonLinearBinding extends ButtonBindingBase implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sUnused =
            null;
    private static final android.util.SparseIntArray sViews =
            null;
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public RawButtonLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the button at 1, both found by tag, since no id map
        // is given.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sUnused, sViews));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (69 == variableId) {
            setItemModel((app.mynovel.ActionListener) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItemModel(app.mynovel.ActionListener ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Attached once per full invalidation; the same listener object keeps working when the
        // model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void clickItem(int __sourceId, View callbackArg_0) {
        app.mynovel.ActionListener item = this.itemModel;
        boolean itemJavaLangObjectNull = false;
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onAction();
        }
    }

    private RawButtonLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the button from slot 1 is passed to the parent as the action
        // button.
        super(bindingComponent, root, 0
                , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[1]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one used, and clickItem does not inspect it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
