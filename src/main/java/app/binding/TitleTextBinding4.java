/*
 * Binds a one-line layout that writes the title of a FooterItem into a TextView when the item is
 * set or a full refresh runs. setItem stores the item and sets a dirty bit. executeBindings copies
 * and clears the bits under the lock and rewrites the text only when a covered bit is set. Nothing
 * is observed, so later changes inside the item do not refresh the text by themselves.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chatnovel.create.FooterItem;

public class TitleTextBinding4 extends SimpleItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the item was set and 0x2 a full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;

    static {
        sIncludes = null;
        // Both views are found through layout tags, with no include and no lookup by id.
        sViewsWithIds = null;
    }

    public TitleTextBinding4(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, TitleTextBinding4.sIncludes, TitleTextBinding4.sViewsWithIds));
    }

    private TitleTextBinding4(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // There are 0 observable slots: the item is read directly and never watched.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) array[0];
        this.mboundView0.setTag((Object) null);
        this.titleText = (TextView) array[1];
        this.titleText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FooterItem mItemModel = this.mItemModel;
        // Mask 3 covers both bits, so either a new item or a full refresh rewrites the title.
        final long n = dirtyFlags & 3L;
        String title = null;
        if (n != 0L) {
            if (mItemModel != null) {
                title = mItemModel.getTitle();
            }
            // With no item the title is null, which clears the text.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Variable id 135 is the only one accepted; other ids return false.
        if (135 == n) {
            this.setItem((FooterItem) o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setItem(@Nullable final FooterItem mItemModel) {
        this.mItemModel = mItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
}
