/*
 * Concrete data binding for a title row whose only variable is a TitleRowHandler. Setting the
 * handler stores it and requests a rebind, but executeBindings attaches the container click
 * listener only on a full rebind (bit 2). The handler is read in clickItem when the container is
 * clicked, so replacing it never needs a view update. No observable fields are registered, and
 * onFieldChange returns false for every slot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import titlerow.TitleRowHandler;

import app.ui.listener.IndexedClickListener;

/**
 * A clickable row whose whole container forwards clicks to TitleRowHandler.onClick.
 */
public class RelativeTextBinding2 extends TitleRowBaseBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        // card_container has no binding tag, so it is found by its id and stored at slot 1, which
        // is passed to the superclass as the TextView.
        viewIdsByIndex.put(R.id.card_container, 1);
    }

    // Bit flags of pending changes; 2 requests a full rebind.
    private long mDirtyFlags;
    @NonNull
    private final View.OnClickListener containerClickListener;

    public RelativeTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsByIndex));
    }

    @Override
    protected boolean onFieldChange(int valueId, Object object, int youngestId) {
        return false;
    }

    @Override
    public boolean setVariable(int valueId, @Nullable Object value) {
        // Only id 69 is recognised; every other id returns false.
        if (69 != valueId) {
            return false ;
        }
        setClickHandler((TitleRowHandler) value);
        return true;

    }

    public void setClickHandler(@Nullable TitleRowHandler itemHandler) {
        // Bit 1 is set here, but executeBindings checks only bit 2, so this rebind changes no
        // view.
        this.mItemHandler = itemHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, which the constructor calls, so the listener is
        // attached on the first pass.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(this.containerClickListener);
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

    @Override
    public final void clickItem(int btnId, View view) {
        // btnId is ignored because the container is the only view given this listener; a null
        // handler makes the click do nothing.
        TitleRowHandler handler = this.mItemHandler;

        if (handler != null) {
            handler.onClick();
        }
    }
    private RelativeTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] binds) {
        // There are no observable slots; binds[0] is the RelativeLayout used as the container.
        super(bindingComponent, root, 0, (RelativeLayout) binds[0], (TextView) binds[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        this.containerClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
