/*
 * Binds a single avatar ImageView to a CommentItemViewModel and a CommentItemListener handler. The
 * item is registered as an observable, so its changes request rebinds. The only view work, a color
 * filter and the click listener, happens on a full invalidation. A click on the avatar goes
 * through IndexedClickListener into clickItem, which passes the current item to the handler's
 * onReplyClicked.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;

public class ImageItemBinding2 extends AvatarBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bits are 0x1 for the item or a change inside it, 0x2 for the handler and 0x4 for a full
     * invalidation; executeBindings tests only 0x4.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ImageItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single slot that setItem registers the item in.
        super(bindingComponent, root, 1
                , (ImageView) bindings[0]
        );
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((CommentItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((CommentItemListener) variable);
        } else if (135 == variableId) {
            setItem((CommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(CommentItemListener handler) {
        this.avatarModel = handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(CommentItemViewModel item) {
        // Once the item is registered, a later change on it sets bit 0x1 through onItemChanged. A
        // new item replaces the previous registration, and null clears it.
        this.updateRegistration(0, item);
        this.avatarState = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;

        // Copy and reset the dirty flags.
        synchronized (this) {
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Item and handler changes arrive here with only 0x1 or 0x2 set and change no view, since
        // the click reads both fields at click time.
        if ((mDirtyFlagsLocal & 0x4L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.avatarView, true);
            this.avatarView.setOnClickListener(this.clickListener);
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
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        // The index is ignored because there is only one listener. A null handler makes the click
        // do nothing, and a null item is passed on as is.
        CommentItemListener handler = this.avatarModel;
        CommentItemViewModel item = this.avatarState;

        if (handler != null)
            handler.onReplyClicked(item);
    }

    private boolean onItemChanged(CommentItemViewModel item
            , int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
