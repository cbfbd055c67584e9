/*
 * Wires a click on a single image to a selection callback's onDismiss. setCallbackTarget stores
 * the callback. The click listener is created once in the constructor and attached only on a full
 * refresh. clickItem reads the stored callback at click time, so swapping the callback needs no
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ChatNovelSelectionCallback;

public class ChatNovelImageBinding4 extends SingleItemBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView mImageView;
    private final View.OnClickListener mOnClickListener1;
    /**
     * Starts fully set; the constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1;

    public ChatNovelImageBinding4(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 69 is the callback; any other id returns false.
        if (69 == i) {
            setCallbackTarget((ChatNovelSelectionCallback) obj);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings checks, so the listener is attached on the
            // first bind after this call.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setCallbackTarget(ChatNovelSelectionCallback chatNovelSelectionCallback) {
        this.mItem = chatNovelSelectionCallback;
        synchronized (this) {
            // Bit 1 marks the callback as changed, but executeBindings ignores it because the
            // callback is read when the click happens.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.mImageView.setOnClickListener(this.mOnClickListener1);
        }
    }

    @Override
    public final void clickItem(int i, View view) {
        ChatNovelSelectionCallback chatNovelSelectionCallback = this.mItem;
        // With no callback set, a click does nothing; the index and view arguments are not used.
        if (chatNovelSelectionCallback != null) {
            chatNovelSelectionCallback.onDismiss();
        }
    }

    private ChatNovelImageBinding4(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        this.mImageView = (ImageView) objArr[0];
        this.mImageView.setTag((Object) null);
        setRootTag(view);
        // The listener gets this binding as its handler and id 1, and it is built before
        // invalidateAll so the first bind has it to attach.
        this.mOnClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
