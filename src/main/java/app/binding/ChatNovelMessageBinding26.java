/*
 * Binds one chat novel message row whose frame wraps an included location content layout.
 * setChapterSettings and setChapterInfo store the listener and the view model, set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then shows the
 * included layout with the message model only when the view model's model is a
 * ChatNovelShareLocationMessageModel, and runs the included binding's pending work. A click on the
 * frame passes the current view model to the listener's onItemSelect.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelShareLocationViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel;

public class ChatNovelMessageBinding26 extends ChapterBaseBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table places the location layout inside slot 0, the frame, and puts its
        // binding in slot 1. The count of 2 matches the count given to mapBindings.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"chat_novel_message_content_location"}, new int[]{1}, new int[]{R.layout.chat_novel_message_content_location});
        sViewsWithIds = null;
    }

    private final FrameLayout container;
    private final View.OnClickListener clickListener;
    private final ChatNovelItemBinding2 contentBinding;
    /**
     * Bit 1 marks the listener, bit 2 the view model and bit 4 a full invalidation. The starting
     * -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelMessageBinding26(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so no change notice ever marks a bit.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the listener and id 135 the view model, and a value of another type makes
        // the cast throw. Any other id returns false, which tells the caller that this layout has
        // no such variable.
        if (69 == variableId) {
            this.setChapterSettings((ItemActionListener) variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setChapterInfo((CreateChatNovelShareLocationViewModel) variable);
        }

        return true;
    }

    @Override
    public void setChapterSettings(ItemActionListener ChapterSettings) {
        this.chapterSettings = ChapterSettings;
        synchronized(this) {
            // Bit 1 lies outside the 6 mask in executeBindings, so a new listener changes no view.
            // clickItem reads the field when the click happens.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setChapterInfo(CreateChatNovelShareLocationViewModel ChapterInfo) {
        this.chapterInfo = ChapterInfo;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CreateChatNovelShareLocationViewModel state = this.chapterInfo;
        ChatNovelMessageModel stateModel2 = null;
        boolean isChatNovelShareLocation = false;
        ChatNovelShareLocationMessageModel shareLocation = null;
        int visible = 0;
        // Either bit 2 (setChapterInfo) or bit 4 (invalidateAll) makes the model be reread. For
        // example, after setChapterInfo alone dirtyFlags is 2, so the mask is 2.
        long stateFlagMask = 6L & dirtyFlags;
        if (stateFlagMask != 0L) {
            if (state != null) {
                stateModel2 = state.getModel();
            }

            isChatNovelShareLocation = stateModel2 instanceof ChatNovelShareLocationMessageModel;
            if (stateFlagMask != 0L) {
                // record which branch of the share-location check was taken
                dirtyFlags |= isChatNovelShareLocation ? 80L : 40L;
            }

            byte visibilityValue;
            if (isChatNovelShareLocation) {
                visibilityValue = 0;
            } else {
                visibilityValue = 8;
            }

            visible = visibilityValue;
        }

        // Decimal 80 is 0x50, so bit 0x40 is set only when the model passed the share-location
        // check, and only then is the cast taken.
        if ((0x40L & dirtyFlags) != 0L) {
            if (stateModel2 != null) {
                shareLocation = (ChatNovelShareLocationMessageModel) stateModel2;
            }
        }

        ChatNovelShareLocationMessageModel shareLocation2 = null;
        if (stateFlagMask != 0L) {
            if (isChatNovelShareLocation) {
                shareLocation2 = shareLocation;
            }
        }

        if (stateFlagMask != 0L) {
            this.contentBinding.getRoot().setVisibility(visible);
            this.contentBinding.setChatNovelItem(shareLocation2);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Bit 4 is set only by invalidateAll, so the listener is attached on the first pass
            // and after each full invalidation.
            this.container.setOnClickListener(this.clickListener);
        }

        // Runs the included binding's pending work now, so it is drawn in the same pass as the
        // frame.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.contentBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 4, which falls inside the 6 mask, so the next pass rereads
            // the model and attaches the listener.
            this.mDirtyFlags = 4L;
        }
        this.contentBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Both fields are read at click time. A null listener makes the click do nothing, but a
        // null view model is still passed on.
        ItemActionListener viewModel = this.chapterSettings;
        CreateChatNovelShareLocationViewModel model = this.chapterInfo;
        if (viewModel != null) {
            viewModel.onItemSelect(model);
        }

    }

    private ChatNovelMessageBinding26(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentBinding = (ChatNovelItemBinding2) bindings[1];
        setContainedBinding(this.contentBinding);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Index 1 comes back to clickItem as sourceId, which clickItem ignores because the frame
        // holds the only listener.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
