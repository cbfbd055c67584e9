/*
 * Binds an icon inside a ConstraintLayout root and routes clicks on the root to an
 * ImagePickerBackListener. The listener and a ChatImageMenuItem arrive through setVariable, and
 * only the listener setter requests a rebind. executeBindings acts only on a full invalidation,
 * when it applies the icon color filter and attaches the click listener. clickItem reads the
 * current listener at click time, so a later setCallbackModel takes effect without another binding
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatimage.picker.ChatImageMenuItem;
import app.chatimage.picker.ImagePickerBackListener;
import app.ui.listener.IndexedClickListener;

public class ButtonBinding4 extends ImageItemBaseBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds =
        null;
    // views
    private final ConstraintLayout root;
    // listeners

    private final View.OnClickListener clickListener;

    public ButtonBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, since the count is 0; slot 1 is the icon and slot 0
        // is the root.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Click id 1 is handed back to clickItem, which ignores it because the root is the only
        // clickable view.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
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
            // 4 is the 0x4 bit that executeBindings tests, so only a full invalidation reapplies
            // the filter and the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setCallbackModel((ImagePickerBackListener) variable);
        }
        else 
        if (135 == variableId) {
            setOtherModel((ChatImageMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallbackModel(ImagePickerBackListener callbackModel) {
        this.mHelper = callbackModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setOtherModel(ChatImageMenuItem otherModel) {
        this.mViewModel = otherModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x1 bit that setCallbackModel marks is not tested here, because the click listener
        // looks up mHelper only when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void clickItem(int viewClickedId, View view) {
        ImagePickerBackListener callbackModel = mHelper;
        // A click before any listener is set, or after it is set to null, does nothing.
        if (callbackModel != null) {
            callbackModel.onBackPressed();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        [0] 0x1 = callbackModel
        [1] 0x2 = otherModel
        [2] 0x4 = null
        flag mapping end*/
}
