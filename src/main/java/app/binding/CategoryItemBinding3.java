/*
 * Binds a row to a ChapterGroupItem. The item's title goes into both text views, the Drawable in
 * its getArrowIcon field goes into the image, and a tap on the linear container hands the item to
 * an ItemSelectionListener. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only what they select. The item occupies observable slot 0 and its icon field slot 1.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ImageViewBindings;
import app.binding.text.TextViewBindings;
import app.article.list2.ChapterGroupItem;
import app.binding.adapters.ViewBindingAdapters;
import app.coin.ui.ItemSelectionListener;

public class CategoryItemBinding3 extends ListContainerBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 is found by looking up this view id rather than a binding tag; it becomes the
     * FrameLayout handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362042, 5);
    }

    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: 1 means the item changed, 2 the icon field changed, 4 a listener was set, and 8
     * a full refresh was requested by invalidateAll.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ImageView iconImage;

    public CategoryItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 reserves two observable slots, matching the item and the icon field that
        // onFieldChange dispatches on.
        super(bindingComponent, view, 2,
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[1]);
        // All bits stay set only until invalidateAll, at the end of the constructor, overwrites
        // them with 8.
        this.mDirtyFlags = -1L;
        this.linearContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        setRootTag(view);
        // Index 1 is the only index this binding creates, and clickItem does not look at it.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only property id 0 marks the item dirty; any other id returns false and causes no rebind.
     * onChangeDrawable below follows the same rule for bit 2.
     */
    private boolean onChangeItem(ChapterGroupItem item, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(ObservableField<Drawable> drawable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return this.onChangeItem((ChapterGroupItem) obj, i2);
        } else if (i != 1) {
            return false;
        } else {
            return this.onChangeDrawable((ObservableField<Drawable>) obj, i2);
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 69 carries the listener and 135 the item. An unknown id returns false,
        // telling the caller this layout has no such variable.
        if (69 == i) {
            this.setListener((ItemSelectionListener) obj);
        } else if (135 == i) {
            this.setItem((ChapterGroupItem) obj);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The listener is not observed, and bit 4 appears in none of the masks executeBindings tests.
     * A new listener therefore takes effect only when clickItem reads it on the next tap.
     */
    public void setListener(ItemSelectionListener listener) {
        this.badgeView = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copying and clearing under the lock means that changes arriving mid-pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ChapterGroupItem item = this.actionView;
        String title = null;
        Drawable icon = null;
        // 0xb is bits 1, 2 and 8. After setItem the flags are 1, so both title and icon are
        // recomputed. After only the icon field changes they are 2, so only the icon is applied,
        // because the title steps need bit 1 or 8 (0x9).
        long dirtyFlags2 = dirtyFlags & 0xb;
        if (dirtyFlags2 != 0) {
            if ((dirtyFlags & 0x9) != 0) {
                if (item != null) {
                    title = item.getTitle();
                }
            }
            ObservableField<Drawable> iconField = null;
            if (item != null) {
                iconField = item.getArrowIcon();
            }
            // Re-points slot 1 at the current item's icon field, so a later change to that field
            // arrives as onFieldChange(1, ...) and sets bit 2.
            this.updateRegistration(1, iconField);
            if (iconField != null) {
                icon = iconField.get();
            }
        }
        // Bit 8 is set only by invalidateAll, so the click listener and the fixed visibility calls
        // run once per full refresh.
        if ((dirtyFlags & 0x8) != 0) {
            this.linearContainer.setOnClickListener(mCallback1);
            ViewBindingAdapters.setGoneIfTrue(titleText, false);
            ViewBindingAdapters.setVisibleIfTrue(subtitleText, false);
        }
        if ((dirtyFlags & 0x9) != 0) {
            TextViewBindings.setText(titleText, title);
            TextViewBindings.setText(subtitleText, title);
        }
        if (dirtyFlags2 != 0) {
            ImageViewBindings.displayImage(iconImage, icon);
        }
    }

    public void setItem(ChapterGroupItem item) {
        // Registering the item in slot 0 lets its own property notifications reach onChangeItem.
        this.updateRegistration(0, item);
        this.actionView = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops other pending bits, but every mask in executeBindings includes 8,
            // so no step is skipped.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View sourceView) {
        // With no listener the tap is dropped; with a listener but no item, it receives null.
        ItemSelectionListener listener = this.badgeView;
        ChapterGroupItem item = this.actionView;
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
