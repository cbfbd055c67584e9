/*
 * Binds a pager banner layout to a ReaderPageItem, showing the item's index text in titleText and
 * keeping it current by observing that text field. Setters and the observer each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads the
 * text and renews the observation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.viewpager2.widget.ViewPager2;

import format.BindingAdapters;
import app.reader.chapter.ReaderPageItem;

public class BannerPagerBinding extends ViewPagerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means the observed index text changed, 0x2 means the page item was replaced, and 0x4
     * means a full invalidate. The all-ones start value is overwritten by invalidateAll at the end
     * of the constructor.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    static {
        sViewsWithIds.put(2131363366, 2);
        sViewsWithIds.put(2131363362, 3);
    }

    public BannerPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the four views of the layout into an array indexed by slot. No included layouts are
        // declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (ViewPager2) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 135:
                setPageViewModel((ReaderPageItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: setting an item raises bit 0x2, so the next pass re-reads its index text even if
     * the text itself has not changed.
     */
    public void setPageViewModel(@Nullable ReaderPageItem presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through onFieldChange when the field registered in slot 0 reports a change. Only
     * fieldId 0 counts; any other id returns false without marking anything.
     */
    private boolean onChangeItems(ObservableField<String> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String positionText = null;
        ReaderPageItem presenter = this.mPresenter;
        ObservableField<String> Items = null;
        if ((dirtyFlags & 0x7L) != 0) {
                if (presenter != null) {
                    Items = presenter.getIndexText();
                }
                // Moves the slot 0 observation to the current item's field. With a null item or
                // null field this stops observing, positionText stays null and the title is
                // cleared.
                updateRegistration(0, Items);

                if (Items != null) {
                    positionText = Items.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.titleText, positionText);
        }
    }
}
