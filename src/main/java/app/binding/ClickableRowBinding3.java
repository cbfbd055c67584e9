/*
 * Binds a row so that a tap on its inner layout reaches an ActionCallback. invalidateAll sets bit
 * 0x4, so the first executeBindings attaches the single IndexedClickListener. clickItem reads the
 * callback field at each tap, so setHeaderViewModel needs no view update to take effect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.list2.DividerItem;
import app.publisher2.ActionCallback;
import app.ui.listener.IndexedClickListener;

public class ClickableRowBinding3 extends EmptyStateBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // 待执行绑定的脏标记位
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout11;
    @Nullable
    private final View.OnClickListener callback1;


    public ClickableRowBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the root; the private constructor casts index 0 to
        // ConstraintLayout and index 1 to RelativeLayout, so the layout must keep that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                includes, sViewsWithIds));
    }

    private ClickableRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1]
        );
        rootLayout11 = (ConstraintLayout) bindings[0];
        rootLayout11.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to clickItem, which ignores it because this is the only
        // listener.
        callback1 = new IndexedClickListener(this, 1);
        invalidateAll();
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 69 and 135 return false, telling the caller this layout has no such
        // variable.
        if (69 == variableId) {
            setHeaderViewModel((ActionCallback) variable);
        } else if (135 == variableId) {
            setClickHandler((DividerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeaderViewModel(@Nullable ActionCallback adapterHolder) {
        this.adapterHolder = adapterHolder;
        synchronized (this) {
            // Bit 0x1 is not tested by executeBindings, so this rebind changes no views; the new
            // callback is used on the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable DividerItem viewState) {
        this.viewState = viewState;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock lets setters that run during this pass set bits for
            // the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(callback1);
        }
    }


    @Override
    public final void clickItem(int sourceId, View view) {
        // Reading the field into a local once keeps the null check and the call on the same object
        // even if the setter runs in between.
        ActionCallback adapterHolder = this.adapterHolder;
        Boolean callbackBoolean = (adapterHolder != null);
        if (callbackBoolean) {
            adapterHolder.onAction();
        }
    }

}
