/*
 * Binds a chapter-select item to a three-view row: a root RelativeLayout that takes clicks, a
 * title TextView and an icon ImageView. Setters record dirty bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings then takes a snapshot of the bits, clears them, and
 * updates only the views those bits affect. The item's selected ObservableBoolean is registered in
 * local slot 0, so a change to it comes back through onFieldChange and marks bit 0x1. Clicks go
 * through IndexedClickListener to clickItem, which reads the current handler and item at click
 * time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

public class ChatNovelTitleBinding2 extends BaseTwoModelBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final ImageView iconView;

    private final View.OnClickListener clickListener;

    // pending binding updates as bit flags; -1 marks everything dirty
    private long mDirtyFlags = -1;

    public ChatNovelTitleBinding2(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings gathers three views into an array that the private constructor reads by
        // index 0 to 2; no includes or id-mapped views are used.
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 3, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Only fieldId 0, the whole-value notification an ObservableBoolean sends on set, marks bit
     * 0x1; any other id is reported as not handled.
     */
    private boolean onChangeSelected(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int otherFieldId, Object object, int fieldId) {
        switch (otherFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids 69 and 135 route to the handler and item setters; any other id returns false so the
        // caller knows this binding has no such variable.
        if (69 == variableId) {
            setHandler((app.briderix.ChapterItemClickListener) value);
        }
        else if (135 == variableId) {
            setItemModel((app.briderix.ChapterSelectItem) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is not tested in executeBindings: clickItem reads itemClickListener when a click
     * arrives, so a new handler takes effect without a view update.
     */
    public void setHandler(app.briderix.ChapterItemClickListener handler) {
        this.itemClickListener = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass reread the title and re-register the selected observable of the
     * new item.
     */
    public void setItemModel(app.briderix.ChapterSelectItem itemModel) {
        this.itemModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.briderix.ChapterSelectItem itemModel = this.itemModel;
        boolean boolean1 = false;
        String stringVal = null;

        // 0xd combines bits 0x1 (selected changed), 0x4 (new item) and 0x8 (full refresh).
        // Example: with only 0x1 set the title is not read and stringVal stays null, but the 0xc
        // check below also skips setText, so the shown title is left as is.
        if ((dirtyFlags & 0xdL) != 0) {
            // observable fields
            {
                if ((dirtyFlags & 0xcL) != 0) {
                    stringVal = (itemModel != null) ? itemModel.getTitle() : null;
                }
                // read itemModel.selected
                ObservableBoolean selectedObs = (itemModel != null) ? itemModel.getSelected() : null;
                // Registering slot 0 again replaces any observable from a previous item, so the
                // old item's selected flag stops marking this binding dirty; a null item registers
                // nothing and boolean1 stays false.
                updateRegistration(0, selectedObs);
                if (selectedObs != null) {
                    boolean1 = selectedObs.get();
                }
            }
        }
        // Bit 0x8 is set only by invalidateAll, so the click listener and the icon colour filter
        // are applied once per full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.titleView, stringVal);
        }
        // The one selected value drives both the title's selected state and whether the icon is
        // shown.
        if ((dirtyFlags & 0xdL) != 0) {
            format.BindingAdapters.setTextSelected(this.titleView, boolean1);
            ViewBindingAdapters.setVisibleIfTrue(this.iconView, boolean1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so the initial -1 collapses to the single full-refresh bit
                // 0x8, which still reaches every branch of executeBindings through the 0xd and 0xc
                // masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int callbackId, View view) {
        app.briderix.ChapterItemClickListener handler = itemClickListener;
        app.briderix.ChapterSelectItem itemModel = this.itemModel;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(itemModel);
        }
    }
    private ChatNovelTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for the selected flag.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Called last so every view field and the click listener exist before the first pass runs.
        invalidateAll();
    }
    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }
}
