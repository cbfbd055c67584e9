/*
 * Binds a clickable description row whose single included image layout shows the reader view
 * model's description. setChatNovelItem and invalidateAll set bits that executeBindings turns into
 * a model update for the include. A full pass also attaches the click and long-click listeners
 * built in the constructor. Those listeners call back into clickItem and onIndexedLongClick, which
 * hand the current view model to the most recently set ChatNovelReaderCallbacks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;

public class ChatNovelDescriptionBinding4 extends ContentPanelBinding4 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    /**
     * Built once with source id 2; clickItem ignores the id it receives.
     */
    private final View.OnClickListener clickListener;

    private final RelativeLayout contentLayout;

    /**
     * FrameLayout from slot 1. The include sits under it, and it carries both listeners.
     */
    private final FrameLayout clickFrame;

    /**
     * Built once with source id 1; onIndexedLongClick ignores the id it receives.
     */
    private final View.OnLongClickListener longClickListener;

    // One bit per observable/variable whose binding must be re-evaluated in executeBindings()
    private long dirtyFlags;

    public ChatNovelDescriptionBinding4(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: the root layout, the click frame and the included image layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onDescriptionChanged((ChatNovelBinding8) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included content so its observers share this lifecycle.
        mContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 stores the callbacks and id 135 stores the view model. Any other id is left
        // unhandled and returns false.
        if (69 == variableId) {
            setActionHandler((ChatNovelReaderCallbacks) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setChatNovelItem((ChatNovelReaderViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 2 is in no mask in executeBindings(). The click handlers read mCallbacks when they fire, so no view
     * needs updating.
     */
    public void setActionHandler(ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        this.mCallbacks = chatNovelReaderCallbacks;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setChatNovelItem(ChatNovelReaderViewModel chatNovelReaderViewModel) {
        // Bit 4 is in mask 12, so a new view model has its description re-read on the next pass.
        this.mViewModel = chatNovelReaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Takes and clears the bits under the lock the setters use, so a concurrent setter's
            // bit survives for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatNovelReaderViewModel chatNovelReaderViewModel = this.mViewModel;
        ChatNovelDescriptionImageModel chatNovelDescriptionImageModel = null;
        // 12 combines bit 4 (new view model) and bit 8 (full rebind); only these refresh the
        // include's model.
        long itemFlags = 12 & flags;
        if (itemFlags != 0) {
            ChatNovelDescriptionModel chatNovelDescriptionModel;
            // A null view model, or a null description, leaves the include with a null model.
            if (chatNovelReaderViewModel != null) {
                chatNovelDescriptionModel = chatNovelReaderViewModel.getDescriptionModel();
            } else {
                chatNovelDescriptionModel = null;
            }
            if (chatNovelDescriptionModel != null) {
                chatNovelDescriptionImageModel = (ChatNovelDescriptionImageModel) chatNovelDescriptionModel;
            }
        }
        if (itemFlags != 0) {
            this.mContent.setChatState(chatNovelDescriptionImageModel);
        }
        // The listener objects never change after construction, so they are attached only on the
        // full-rebind pass.
        if ((flags & 8) != 0) {
            this.clickFrame.setOnLongClickListener(this.longClickListener);
            this.clickFrame.setOnClickListener(this.clickListener);
        }
        ViewDataBinding.executeBindingsOn(this.mContent);
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View view) {
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mCallbacks;
        ChatNovelReaderViewModel chatNovelReaderViewModel = this.mViewModel;
        // Without callbacks it returns false, so the long click is not consumed.
        if (chatNovelReaderCallbacks != null) {
            return chatNovelReaderCallbacks.isItemVisible(chatNovelReaderViewModel);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.mContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so it covers both the model update and the listener setup.
            this.dirtyFlags = 8L;
        }
        this.mContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mCallbacks;
        ChatNovelReaderViewModel chatNovelReaderViewModel = this.mViewModel;
        // Reads the callbacks at click time, so a later setActionHandler takes effect without a
        // rebind. With no callbacks, the click does nothing.
        if (chatNovelReaderCallbacks != null) {
            chatNovelReaderCallbacks.onItemBound(chatNovelReaderViewModel);
        }
    }

    private ChatNovelDescriptionBinding4(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 is the included image layout, handed to the superclass as mContent.
        super(dataBindingComponent, view, 1, (ChatNovelBinding8) bindings[2]);
        this.dirtyFlags = -1L;
        setContainedBinding(this.mContent);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.contentLayout = relativeLayout;
        relativeLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.clickFrame = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        // The listeners are created after the views are mapped and before invalidateAll, so the
        // first pass finds them assigned.
        this.clickListener = new IndexedClickListener(this, 2);
        this.longClickListener = new IndexedLongClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 1 is in no executeBindings() mask. It still makes hasPendingBindings() report pending work.
     */
    private boolean onDescriptionChanged(ChatNovelBinding8 chatNovelBinding8, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    static {
        // Three slots. The include sits under view 1 and fills slot 2, with its layout given by a
        // raw resource id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(1, new String[]{"chat_novel_description_content_image"}, new int[]{2}, new int[]{2131558491});
        viewIds = null;
    }
}
