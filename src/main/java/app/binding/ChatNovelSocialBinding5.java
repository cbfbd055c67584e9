/*
 * Binds a single clickable row for a comment item. The root LinearLayout is the only bound view,
 * and nothing from the item model is written to it. setCallback and setItem just store their
 * values, and the stored pair is read only when the row is tapped, at which point the callback's
 * onCommentClick receives the item. The click listener is attached on a full bind, which the
 * constructor queues.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialCommentItemViewModel;

public class ChatNovelSocialBinding5 extends SimpleBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 callback, 0x2 item, 0x4 invalidate-all. Only 0x4 leads to any view work.
     */
    private long dirtyFlags = -1L;

    public ChatNovelSocialBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // The base class gets zero observable slots and none are registered, so there is nothing
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCallback((ChatNovelSocialPostView) variable);
        } else if (135 == variableId) {
            setItem((CreateChatSocialCommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable ChatNovelSocialPostView Callback) {
        this.footer = Callback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable CreateChatSocialCommentItemViewModel Item) {
        this.titleBar = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidate-all attaches the listener. Setting a callback or item later needs no
        // rebind, because clickItem reads the fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceView, View view) {
        // Because the fields are read here, the latest setCallback and setItem values apply. A
        // null callback drops the click, and a null item is passed through as is.
        ChatNovelSocialPostView callback = this.footer;
        CreateChatSocialCommentItemViewModel type = this.titleBar;
        if (callback != null) {
            callback.onCommentClick(type);
        }
    }

    private ChatNovelSocialBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first scheduled pass
        // attaches it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
