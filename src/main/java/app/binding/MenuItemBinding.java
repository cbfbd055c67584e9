/*
 * Binds a menu row to a BlockTypeItem and a SectionItemListener: the item's icon drawable becomes
 * the row background and its title fills the text view. clickItem, the callback of the row's click
 * listener, passes the item to the listener's onItemToggled. Setters OR bits into mDirtyFlags (0x1
 * listener, 0x2 item, 0x4 full invalidation) and request a rebind. executeBindings takes and
 * clears them and updates only the views those bits affect; no observable fields are tracked.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.block.BlockTypeItem;
import app.block.SectionItemListener;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class MenuItemBinding extends AbstractImageBinding2 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        // There are no included layouts; the image view's id maps it to slot 2, which becomes the
        // superclass's image view.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.imageView, 2);
    }

    public MenuItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, MenuItemBinding.sIncludes, MenuItemBinding.sViewsWithIds));
    }

    private MenuItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] array) {
        // Zero local observable fields are declared, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) array[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) array[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
        }
    }

    /**
     * Id 69 is the listener and 135 the item; other ids return false.
     */
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (69 == n) {
            this.setClickHandler((SectionItemListener) o);
        } else {
            if (135 != n) {
                b = false;
            } else {
                this.setItem((BlockTypeItem) o);
            }
        }
        return b;
    }

    /**
     * This only sets 0x1, and executeBindings ignores that bit because clickItem reads the
     * listener at click time.
     */
    public void setClickHandler(@Nullable final SectionItemListener state) {
        this.mListener = state;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable final BlockTypeItem actions) {
        this.mItem = actions;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BlockTypeItem actions = this.mItem;
        String title = null;
        Drawable background = null;
        // Mask 0x6 means the item changed or everything was invalidated. A null item sets the
        // background and title to null.
        if ((mDirtyFlags & 0x6L) != 0x0L && actions != null) {
            background = actions.getIcon();
            title = actions.getTitle();
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, background);
            BindingAdapters.setText(this.titleText, title);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces pending bits with 0x4, which matches both apply masks and so rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * n and view are unused. Nothing happens without a listener, and a null item is passed as it
     * is.
     */
    @Override
    public final void clickItem(int n, View view) {
        final SectionItemListener state = this.mListener;
        final BlockTypeItem actions = this.mItem;
        if (state != null) {
            state.onItemToggled(actions);
        }
    }
}
