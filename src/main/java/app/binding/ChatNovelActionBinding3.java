/*
 * Binds a LinearLayout row whose label TextView is shown or hidden from a SwitchItem's checked
 * state, and whose clicks call the BookItemHandler's onLabelClick. Dirty bits track the presenter
 * (0x1), the toggle data (0x2) and a full invalidate (0x4), which the constructor triggers.
 * executeBindings takes and clears the bits under the lock, refreshes label visibility when 0x2 or
 * 0x4 is set, and attaches the click listener only on 0x4. The presenter is read only at click
 * time, so setting it alone changes no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.R;
import handler.BookItemHandler;
import chatlist.items.SwitchItem;
import app.ui.listener.IndexedClickListener;

public class ChatNovelActionBinding3 extends TextOnlyBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 of the mapped array is the view with id bottom_panel, which the constructor
        // hands to TextOnlyBinding.
        sViewsWithIds.put(R.id.bottom_panel, 2);
    }

    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ChatNovelActionBinding3(DataBindingComponent bindingComponent, View root) {
        // Three views are collected: the root at index 0, the label at 1 and bottom_panel at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatNovelActionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((BookItemHandler) variable);
        }
        else if (135 == variableId) {
            setToggleData((SwitchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable BookItemHandler Presenter) {
        this.mBookItemHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setToggleData(@Nullable SwitchItem ToggleData) {
        this.mBookHandler = ToggleData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays false when no SwitchItem is set, so in that case the visibility adapter receives
        // false.
        boolean toggledata = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchItem toggleData = mBookHandler;
        // Mask 0x6 covers new toggle data and a full invalidate. After only setToggleData, dirty
        // is 0x2: 0x2 & 0x6 is nonzero, so visibility is refreshed, while 0x2 & 0x4 is zero, so
        // the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                if (toggleData != null) {
                    // read toggleData.checked
                    toggledata = toggleData.getChecked();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.labelText, toggledata);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.labelText.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void clickItem(int flag, View view) {
        boolean bookJavaLangObjectNull = false;
        // The handler is read once into a local, so the null check and the call use the same
        // object; flag is ignored because listener 1 is the only source.
        BookItemHandler book = mBookItemHandler;



        bookJavaLangObjectNull = (book) != (null);
        if (bookJavaLangObjectNull) {



            book.onLabelClick();
        }
    }
}
