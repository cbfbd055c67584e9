/*
 * Binds one chat message row: a clickable frame container holding an included content layout.
 * Whether that content is shown, and which view model it gets, depends on whether the row's
 * message model is a ChatNovelYoutubeMessageModel. setFirst and setSecond store the row item and
 * the callbacks, mark a dirty bit and request a rebind. executeBindings later reads and clears the
 * dirty bits under the object lock and updates only the parts those bits cover. Clicks and long
 * clicks on the container read the current item and callbacks when the event arrives and forward
 * them to the callbacks object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel;

public class ChatContentItemBinding extends ViewModelBinding2 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Mapped view slot 0 hosts the included content layout, whose binding lands in slot 1 of the
     * two-slot array that mapBindings builds.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{"chat_novel_message_content_youtube"}, new int[]{1}, new int[]{R.layout.chat_novel_message_content_youtube});
    }

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // views
    private final FrameLayout container;
    private final View.OnClickListener clickListener;
    /**
     * Child binding for the included layout; it is registered as contained, so lifecycle,
     * invalidation and execution are passed down to it from this binding.
     */
    private final AbstractPriceItemBinding contentBinding;

    private final View.OnLongClickListener longClickListener;
    // values
    private long dirtyFlags = 0xffffffffffffffffL;

    public ChatContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentBinding = (AbstractPriceItemBinding) bindings[1];
        setContainedBinding(this.contentBinding);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Both listeners are built with this object as their handler, which supplies clickItem and
        // onIndexedLongClick below.
        this.clickListener = new IndexedClickListener(this, 2);
        this.longClickListener = new IndexedLongClickListener(this, 1);
        // Replaces the all-ones starting dirty value with bit 4, so the first pass attaches the
        // click listeners and refreshes the content child.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 69 carries the callbacks and 135 the row item; any other id returns false so
        // the caller can tell it was not applied.
        if (69 == variableId) {
            setSecond((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setFirst((ChatNovelReaderYoutubeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets dirty bit 1. The click handlers read this.second when an event arrives, so new
     * callbacks take effect on the next click without a view update.
     */
    @Override
    public void setSecond(ChatNovelReaderCallbacks second) {
        this.second = second;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Sets dirty bit 2, which falls inside the mask 6 used by executeBindings, so a new item
     * re-checks the message type and the content child.
     */
    @Override
    public void setFirst(ChatNovelReaderYoutubeViewModel first) {
        this.first = first;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter running during this pass marks a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatNovelReaderYoutubeViewModel item = this.first;
        int contentBindingRoot = 0;
        boolean text_isYoutube = false;
        ChatNovelYoutubeMessageModel text_mContentObject = null;
        ChatNovelMessageModel chatNovelMessageModel = null;

        // For ChatContentItem
        if ((dirtyFlags & 6) != 0) {
            // A null item leaves the model null, which fails the instanceof test below, so the
            // content is hidden.
            if (item != null) {
                // Get model from item
                chatNovelMessageModel = item.getMessageModel();
            }

            // Check if it is Youtube
            boolean isYoutube = chatNovelMessageModel instanceof ChatNovelYoutubeMessageModel;

            // 80 adds bits 16 and 64, and 40 adds bits 8 and 32; only bit 16 is tested later, and
            // it gates the cast below.
            if ((dirtyFlags & 6) != 0) {
                if (isYoutube) {
                    dirtyFlags |= 80;
                } else {
                    dirtyFlags |= 40;
                }
            }

            // For ContentBinding
            contentBindingRoot = isYoutube ? 0 : 8;
            // Set alongside the visibility value above, where 0 is View.VISIBLE and 8 is
            // View.GONE: a matching model shows the content, and any other type removes it from
            // layout.
            text_isYoutube = isYoutube;
        }

        // Model as a YouTube message
        if ((dirtyFlags & 16) != 0) {
            if (chatNovelMessageModel != null) {
                // The cast holds because bit 16 is only added in this pass when the model passed
                // the instanceof test.
                text_mContentObject = (ChatNovelYoutubeMessageModel) chatNovelMessageModel;
            }
        }

        if ((dirtyFlags & 6) != 0) {
            // For ContentBinding
            this.contentBinding.getRoot().setVisibility(contentBindingRoot);
            // A non-matching model passes null, so the hidden child drops any message bound
            // earlier.
            this.contentBinding.setViewModel(text_isYoutube ? text_mContentObject : null);
        }

        // Bit 4 is only set by invalidateAll, so the listeners are attached after construction or
        // a full invalidation, not on every item change.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnLongClickListener(this.longClickListener);
            this.container.setOnClickListener(this.clickListener);
        }
        // Runs the child's pending bindings right after its view model is set, so the included
        // layout is current within the same pass.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included child counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.contentBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // The child is invalidated too, so a full refresh reaches the included layout.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View v) {
        // Both fields are read at click time; with no callbacks set, the click is ignored.
        ChatNovelReaderCallbacks callbacks = this.second;
        ChatNovelReaderYoutubeViewModel item = this.first;

        if (callbacks != null) {
            callbacks.onItemBound(item);
        }
    }

    @Override
    public final boolean onIndexedLongClick(int id, View v) {
        ChatNovelReaderCallbacks callbacks = this.second;
        ChatNovelReaderYoutubeViewModel item = this.first;

        if (callbacks != null) {
            // The callbacks' boolean becomes the long-click result, which tells Android whether
            // the long click was consumed; without callbacks it reports false.
            return callbacks.isItemVisible(item);
        }
        return false;
    }

}
