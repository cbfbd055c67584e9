/*
 * Binds a two-image layout so that tapping the left image reports TagAction.NO_ACTION to the
 * TagActionListener set through setPresenter. The click listener is created once in the
 * constructor and attached on the full-refresh pass. The presenter is read at click time, so
 * replacing it needs no new listener. Nothing is observed, so onFieldChange always reports no
 * change.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

import com.dorvoza.readawrite.R;

public class ClickableIconBinding extends ImagePairBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the presenter was set and 0x2 a full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // The right image is found by its id and placed at slot 2; the root and the left image
        // come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightImage, 2);
    }

    public ClickableIconBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, ClickableIconBinding.sIncludes, ClickableIconBinding.sViewsWithIds));
    }

    private ClickableIconBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // There are 0 observable slots. Array slots 1 and 2 become the left and right images held
        // by the superclass.
        super(dataBindingComponent, view, 0, (ImageView) array[1], (ImageView) array[2]);
        this.mDirtyFlags = -1L;
        this.mLeftImage.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(view);
        // Built with this object as the handler and index 1; clickItem does not use the index.
        this.mCallback1 = (View.OnClickListener) new IndexedClickListener(this, 1);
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
        // Only the full refresh attaches the listener; setting the presenter (bit 0x1) changes no
        // view.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.mLeftImage.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void clickItem(int n, View view) {
        // Read at click time; with no presenter set, the tap does nothing.
        final TagActionListener presenter = this.mImageModel;
        if (presenter != null) {
            presenter.onTagAction(TagAction.NO_ACTION);
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only variable id 85 is accepted, and any other id returns false.
        if (85 == n) {
            this.setPresenter((TagActionListener) o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setPresenter(@Nullable final TagActionListener presenter) {
        this.mImageModel = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }
}
