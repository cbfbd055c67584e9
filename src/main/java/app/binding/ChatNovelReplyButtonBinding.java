/*
 * Binds the add-reply row. Its button's clicks go through an IndexedClickListener back to
 * clickItem, which passes the stored item to the handler's onReplyAdded. setVariable only stores
 * the handler (id 69) and the item (id 135), and executeBindings only attaches the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.ChatSocialAddSubCommentButtonItemViewModel;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * The add-reply row under a comment of the social post editor: its button hands the row to the
 * editor's onReplyAdded.
 */
public class ChatNovelReplyButtonBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags;
    private ChatNovelSocialPostView handler;
    private ChatSocialAddSubCommentButtonItemViewModel item;
    private final RelativeLayout root;
    private final RawButton button;
    private final View.OnClickListener listener1;

    public ChatNovelReplyButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gets 2 slots: the root at index 0 and the button at index 1, which the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ChatNovelReplyButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so no observable is watched and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        button = (RawButton) bindings[1];
        this.root.setTag(null);
        button.setTag(null);
        setRootTag(root);
        // The 1 is the listener id that comes back as the first argument of clickItem, which
        // ignores it.
        listener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are stored without setting a dirty bit or requesting a rebind, because
        // clickItem reads them only when a click happens.
        if (69 == variableId) {
            handler = (ChatNovelSocialPostView) variable;
        } else if (135 == variableId) {
            item = (ChatSocialAddSubCommentButtonItemViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2, so the listener is attached on the first pass and again
        // after each full invalidation.
        if ((dirtyFlagsLocal & 2) != 0) {
            button.setOnClickListener(listener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // A click that comes before both variables are set does nothing.
        if (handler != null && item != null) {
            handler.onReplyAdded(item);
        }
    }
}
