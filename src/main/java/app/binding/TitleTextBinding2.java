/*
 * Binds a HeaderItem's title into a TextView inside a LinearLayout panel. setTitleModel stores the
 * item in the inherited dataItem field and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings reads the title whenever either bit (mask 3) is pending and writes null when the
 * item is null. There is no click handling or observed field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.HeaderItem;
import format.BindingAdapters;

public class TitleTextBinding2 extends SingleDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1;
    private final LinearLayout panel;
    private final TextView titleView;

    public TitleTextBinding2(DataBindingComponent bindingComponent, View view) {
        // With no id map, both slots come from layout tags: slot 0 is the panel root and slot 1
        // the title text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 135 is handled, and any other id returns false.
        if (135 == variableId) {
            setTitleModel((HeaderItem) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setTitleModel(HeaderItem headerItem) {
        this.dataItem = headerItem;
        synchronized (this) {
            // Bit 1 is part of mask 3, so a new header triggers a title write on the next
            // executeBindings.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String title;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderItem headerItem = this.dataItem;
        // For example, after setTitleModel(null) the flags are 1, so title is null and setText is
        // still called with null.
        if ((flags & 3) == 0 || headerItem == null) {
            title = null;
        } else {
            title = headerItem.getTitle();
        }
        // The write is skipped entirely when no bit in mask 3 is pending, for example on a rebind
        // with flags 0.
        if ((flags & 3) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is within mask 3, so a full invalidate rewrites the title from the current item.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private TitleTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false.
        super(bindingComponent, view, 0);
        this.panel = (LinearLayout) bindings[0];
        this.panel.setTag((Object) null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag((Object) null);
        setRootTag(view);
        // Raises bit 2 so that the first binding pass sets the title, which stays null until an
        // item is given.
        invalidateAll();
    }
}
