/*
 * Binds one manage-category row: a ManageCategoryAdapterItem supplies the name, text colour,
 * indent, icon visibility, alpha and background for a RelativeLayout container, a TextView and an
 * ImageView. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then updates only the view groups whose
 * bits are set. Clicks on the container go through IndexedClickListener to clickItem, which hands
 * the current item to the presenter.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;
import managecategory.ItemEditListener;

public class ManageCategoryItemBinding6 extends ManageCategoryItemBinding5 implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work bits: 0x1 selected-category field changed, 0x2 background value changed, 0x4
     * presenter set, 0x8 item set, 0x10 full invalidation.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;
    
    static {
        // No included layouts; one view id is mapped to binding slot 3, the ConstraintLayout
        // passed to the superclass.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131364477, 3);
    }
    
    public ManageCategoryItemBinding6(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings gathers the row's four views into an array indexed 0 to 3, which the private
        // constructor casts by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ManageCategoryItemBinding6.sIncludes, ManageCategoryItemBinding6.sViewsWithIds));
    }
    
    private ManageCategoryItemBinding6(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 2, (ImageView)array[2], (RelativeLayout)array[0], (ConstraintLayout)array[3], (TextView)array[1]);
        // Starts with every bit set; invalidateAll below narrows this to the full-invalidation bit
        // 0x10.
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        this.container.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.setRootTag(view);
        // Id 1 comes back to clickItem, which ignores it, so every container click takes the same
        // path.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Slot 1 callback, registered on the item's background ObservableInt; only change id 0 marks
     * bit 0x2, and returning false for other ids requests no rebind.
     */
    private boolean onChangeCount(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 0 callback, registered on the item's selected-category-id field; change id 0 marks bit
     * 0x1 so margin, icon and alpha are recomputed.
     */
    private boolean onChangeTitle(final ObservableField<Integer> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeCount((ObservableInt)o, n2);
            }
            case 0: {
                return this.onChangeTitle((ObservableField<Integer>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts only variable ids 69 (presenter) and 135 (category); any other id returns false
        // and changes nothing.
        boolean b = true;
        if (69 == n) {
            this.setPresenter((ItemEditListener)o);
        }
        else {
            if (135 != n) {
                b = false;
                return b;
            }
            this.setCategory((ManageCategoryAdapterItem)o);
        }
        return b;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot and clear under the lock, so changes arriving mid-binding set fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ManageCategoryAdapterItem mItem = this.item;
        String string = null;
        Drawable background = null;
        int textColor = 0;
        boolean iconVisible = false;
        float leftMargin = 0.0f;
        float alpha = 0.0f;
        // 0x1B covers every bit except the presenter bit 0x4; a presenter change alone computes
        // nothing, since clickItem reads the listener at click time.
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            // Name and text colour depend only on a new item (0x8) or a full pass (0x10); with a
            // null item they stay null and 0.
            if ((mDirtyFlags & 0x18L) != 0x0L && mItem != null) {
                textColor = mItem.getTextColor();
                string = mItem.getCategoryName();
            }
            else {
                string = null;
            }
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                ObservableField<Integer> levelField = null;
                if (mItem != null) {
                    levelField = mItem.getCurrentSelectedCategoryId();
                }
                // Registering here means a later change to the selected id raises slot 0 and bit
                // 0x1 even when the item itself is unchanged.
                this.updateRegistration(0, levelField);
                Integer level = null;
                if (levelField != null) {
                    level = levelField.get();
                }
                if (mItem != null) {
                    // level may be null when the field is absent or unset; it is passed to the
                    // item as is.
                    leftMargin = mItem.getItemPadding(level);
                    iconVisible = !mItem.isOtherCategory(level);
                    alpha = mItem.getAlphaForSelection(level);
                }
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                ObservableInt backgroundType = null;
                if (mItem != null) {
                    backgroundType = mItem.getBackgroundColor();
                }
                this.updateRegistration(1, backgroundType);
                // A missing background value falls back to 0 before createBackground is called.
                final int color = (backgroundType != null) ? backgroundType.get() : 0;
                if (mItem != null) {
                    background = mItem.createBackground(color);
                }
            }
        }
        // Example: a selected-id change leaves flags at 0x1, so only this block runs; setCategory
        // sets 0x8, which matches this block and the two after it.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.iconView, iconVisible);
            ViewBindingAdapters.setLeftMargin(this.nameText, leftMargin);
            // View.setAlpha exists only from API 11, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container.setAlpha(alpha);
            }
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            ImageBindingAdapter.setImageColorFilter(this.iconView, textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, string);
            this.nameText.setTextColor(textColor);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, background);
        }
        // The click listener is attached only on a full pass, so a new item or presenter keeps the
        // same callback.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            this.container.setOnClickListener(this.mCallback);
        }
    }
    
    public void setCategory(final ManageCategoryAdapterItem mItem) {
        this.item = mItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    /**
     * Marks bit 0x4, which no block in executeBindings acts on; the new listener takes effect on
     * the next click.
     */
    public void setPresenter(final ItemEditListener mPresenter) {
        this.listener = mPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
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
            // Replaces all pending bits with 0x10 alone, which every mask in executeBindings
            // includes, so every view group is rebound and the click listener set.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void clickItem(int n, View view) {
        final ItemEditListener mPresenter = this.listener;
        final ManageCategoryAdapterItem mItem = this.item;
        // Without a presenter the click is dropped; the item may be null and is forwarded
        // unchecked.
        if (mPresenter != null) {
            mPresenter.onItemEdit(mItem);
        }
    }
}
