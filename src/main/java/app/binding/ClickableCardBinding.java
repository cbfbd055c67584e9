/*
 * Binds a clickable card to a TagActionListener. setHandler stores the listener and sets a dirty
 * bit, executeBindings attaches one shared click listener to the first frame, and clickItem sends
 * each click on it to the listener as TagAction.NO_ACTION. Dirty bits in mDirtyFlags are guarded
 * by synchronized(this): bit 1 means a new handler and bit 2 means a full invalidation. The
 * handler is read when a click arrives, so a replaced handler is used on the next click even
 * before bindings run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ClickableCardBinding extends FrameImageBinding7 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root layout
        // and slot 1 the first frame; the constructor's setTag(null) calls show these are found by
        // binding tag, so only slots 2 to 4 need ids here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 2);
        sViewsWithIds.put(2131363139, 3);
        sViewsWithIds.put(2131363138, 4);
    }

    public ClickableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 through 4, matching the highest index used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change can be reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Accepts only variable id 69 and returns false for any other id, leaving it unhandled.
        if (69 != variableId) {
            handled = false;
        } else {
            setHandler((TagActionListener) variable);
        }
        return handled;
    }

    public void setHandler(@Nullable TagActionListener tagActionListener) {
        this.overlayModel = tagActionListener;
        synchronized (this) {
            // Bit 1 records the new handler, but executeBindings re-attaches the listener only on
            // bit 2; clickItem still sees the new handler because it reads the field at click
            // time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during binding sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached once after construction
        // and again after any later full invalidation.
        if ((dirtyFlags & 2) != 0) {
            this.firstFrame.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, which also discards the -1 set in the
            // constructor.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Reads the field once, so the null check and the call use the same listener.
        TagActionListener tagActionListener = this.overlayModel;
        if (tagActionListener != null) {
            tagActionListener.onTagAction(TagAction.NO_ACTION);
        }
    }

    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.firstFrame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener is built per binding and created with this handler and id 1; clickItem
        // ignores the id.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
