/*
 * Binds one RawButton inside a RelativeLayout so that a tap calls dismiss() on a Dismissable
 * presenter. The click listener is attached only on full invalidation, and the presenter is read
 * at tap time, so swapping it needs no view update. Setters only mark bits in mDirtyFlags and
 * request a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.PlaceholderItem2;
import app.ui.listener.IndexedClickListener;
import app.callback.Dismissable;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class RawButtonBinding4 extends RawButtonBinding3 implements IndexedClickListener.ClickHandler {

    @NonNull

    private final RelativeLayout container;
    @Nullable
    private final OnClickListener clickListener;
    /**
     * Bit 1 means the slot-0 object changed, bit 2 means the presenter was set, and bit 4 means
     * full invalidation, the only bit executeBindings acts on.
     */
    private long mDirtyFlags = -1L;

    private boolean onChangeButtonState(PlaceholderItem2 buttonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, since the constructor reserves a single local field.
        return localFieldId != 0 ? false : this.onChangeButtonState((PlaceholderItem2) object, fieldId);
    }

    /**
     * Id 69 sets the presenter and id 135 the action; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (69 == variableId) {
            this.setPresenter((Dismissable) variable);
        } else {
            if (135 != variableId) {
                handled = false;
                return handled;
            }

            this.setAction((PlaceholderItem2) variable);
        }

        return handled;
    }

    public void setPresenter(@Nullable Dismissable presenter) {
        this.mItem = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setAction(@Nullable PlaceholderItem2 action) {
        this.mModel = action;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only full invalidation reattaches the listener; clickItem reads mItem when tapped, so a
        // new presenter needs no work here.
        if ((4L & dirtyFlags) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * A null presenter makes the tap do nothing.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        Dismissable presenter = this.mItem;
        if (presenter != null) {
            presenter.dismiss();
        }

    }

    /**
     * Slot 0 is the RelativeLayout root and slot 1 is the RawButton handed to the superclass. The
     * listener carries source id 1, and invalidateAll schedules the first bind.
     */
    private RawButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RawButton) bindings[1]);
        this.button.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    public RawButtonBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }
}
