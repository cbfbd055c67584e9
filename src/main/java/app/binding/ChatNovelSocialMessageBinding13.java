/*
 * Binds a chat-novel social message row. A ChatNovelSocialItem supplies observable display name,
 * content style, avatar visibility, text color, font size and font index, plus a message model and
 * a censor flag, and these are pushed into three included bindings and an avatar ImageView. A
 * ChatNovelReaderCallbacks handler receives the clicks and long clicks. Setters and observable
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads just the values whose bits are set, applies them, and then flushes the
 * included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelSocialMessageBinding13 extends DualFrameBinding3 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The root holds 8 bound slots. Each setIncludes call says which view hosts an included
        // layout and which slot receives that layout's binding: views 1, 2 and 4 host the includes
        // whose bindings land in slots 5, 6 and 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_content_social_readgram"}, new int[]{7}, new int[]{2131558501});
        // No views are mapped by id, so all 8 slots come from tagged views and the includes above.
        VIEW_IDS = null;
    }

    // views
    private final StyledTextBinding includedCharacterName;

    private final ConstraintLayout rootLayout;

    private final ChatNovelSocialMessageBinding3 includedContent;

    private final CharacterImageBinding includedCharacterImage;

    private final ImageView avatarImage;

    private final FrameLayout frameContainer;

    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnLongClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnLongClickListener mCallback5;

    // Dirty flag
    private long mDirtyFlags = -1;

    public ChatNovelSocialMessageBinding13(DataBindingComponent bindingComponent, View root) {
        // The public constructor maps all 8 slots from root, and the private constructor then
        // casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private ChatNovelSocialMessageBinding13(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 matches the observable slots 0 to 5 that executeBindings registers and
        // onFieldChange switches on. Slots 2 and 1 go to the base class as its two frames.
        super(bindingComponent, root, 6, (FrameLayout) bindings[2], (FrameLayout) bindings[1]);
        // The tags used to locate bound views are cleared once the views have been captured.
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedCharacterName = (StyledTextBinding) bindings[5];
        // Linking each include to this binding means a rebind the include requests is scheduled
        // through this binding.
        setContainedBinding(this.includedCharacterName);
        this.includedCharacterImage = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.includedCharacterImage);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.frameContainer = (FrameLayout) bindings[4];
        this.frameContainer.setTag(null);
        this.includedContent = (ChatNovelSocialMessageBinding3) bindings[7];
        setContainedBinding(this.includedContent);
        setRootTag(root);
        // listeners
        this.mCallback1 = new IndexedClickListener(this, 2);
        // Each listener carries an id that clickItem or onIndexedLongClick switches on. Ids 2
        // (click) and 1 (long click) are attached to headerLayout, 3 to avatarImage, and 5 (click)
        // and 4 (long click) to frameContainer in executeBindings.
        this.mCallback2 = new IndexedClickListener(this, 3);
        this.mCallback3 = new IndexedLongClickListener(this, 4);
        this.mCallback4 = new IndexedClickListener(this, 5);
        this.mCallback5 = new IndexedLongClickListener(this, 1);
        // invalidateAll sets the full-refresh bit 0x100, so the first executeBindings reads every
        // value and attaches the listeners above.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 display name, 1 content style,
        // 2 avatar visible, 3 text color, 4 font size, 5 font index. Each handler sets its own
        // bit, 0x1 to 0x20 in that order, and returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMessageName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleModel((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeIconResId((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeProgress((ObservableFloat) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    private boolean onChangeTitleModel(ObservableField<ImageItem> observable, int fieldId) {
        // fieldId 0 means the observable changed as a whole. Any other property notification is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is tested only by the 0x182 mask, so a content-style change re-reads
                // only that value and passes it to includedCharacterImage.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageName(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconResId(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes are given the same owner, so they observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69 and 135 are the only variables accepted. Any other id returns false so the caller
        // can tell the variable was not set.
        boolean variableSet = true;
        if (69 == variableId) {
            setEventHandler((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setViewModel((ChatNovelSocialItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(ChatNovelReaderCallbacks EventHandler) {
        // listModel and itemModel are inherited fields. Bit 0x40 is used only to pass the handler
        // to includedCharacterName.setStyle; the click methods read listModel directly at click
        // time.
        this.listModel = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(ChatNovelSocialItem ViewModel) {
        this.itemModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is in every item mask (0x180 to 0x1a0), so a new item re-reads and
            // re-registers all six observables and pushes the message model again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageNameGetValue = null;
        // The censor flag is read once and feeds both includedCharacterImage.setFlag and
        // includedContent.setShowLoading. Without an item it stays false.
        final boolean viewModelFlag = (dirtyFlags & 0x180L) != 0 && itemModel != null ? itemModel.isForceCensorContent() : false;
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableField<String> viewModelX = itemModel != null ? itemModel.getDisplayName() : null;
            // updateRegistration moves slot 0's listener to the current name observable. With no
            // item it receives null, which drops the listener on the previous item's observable.
            updateRegistration(0, viewModelX);
            if (viewModelX != null) {
                messageNameGetValue = viewModelX.get();
            }
        }
        ChatNovelSocialMessageModel socialMessageViewModelT = null;
        if ((dirtyFlags & 0x180L) != 0 && itemModel != null) {
            socialMessageViewModelT = itemModel.getModel();
        }
        float viewModelZGetValue = 0;
        ImageItem viewModelTGetValue = null;
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableField<ImageItem> viewModelT = itemModel != null ? itemModel.getContentStyle() : null;
            updateRegistration(1, viewModelT);
            viewModelTGetValue = viewModelT != null ? viewModelT.get() : null;
        }

        boolean viewModelSelectedGetValue = false;
        Integer viewModelIGetValue = null;
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<Integer> viewModelI = itemModel != null ? itemModel.getTextColor() : null;
            updateRegistration(3, viewModelI);
            viewModelIGetValue = viewModelI != null ? viewModelI.get() : null;
        }
        ObservableFloat viewModelZ = null;

        // Example: a font-size change alone sets 0x10. 0x10 & 0x190 is nonzero while every other
        // mask misses it, so only this read and setFontSize below run, and all other views keep
        // their values.
        if ((dirtyFlags & 0x190L) != 0) {
            viewModelZ = itemModel != null ? itemModel.getFontSize() : null;
            updateRegistration(4, viewModelZ);
            viewModelZGetValue = viewModelZ != null ? viewModelZ.get() : 0;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableBoolean viewModelSelected = itemModel != null ? itemModel.getAvatarVisible() : null;
            updateRegistration(2, viewModelSelected);
            viewModelSelectedGetValue = viewModelSelected != null ? viewModelSelected.get() : false;
        }
        int viewModelVisibilityGetValue = 0;
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The value registered in slot 5 is what includedCharacterName.setColor receives
            // below. The getTextColor value goes to the avatar image resource instead.
            ObservableInt viewModelVisibility = itemModel != null ? itemModel.getFontIndex() : null;
            updateRegistration(5, viewModelVisibility);
            viewModelVisibilityGetValue = viewModelVisibility != null ? viewModelVisibility.get() : 0;
        }
        // Listeners are attached only on a full refresh from invalidateAll. A plain item change
        // leaves the attached listeners in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.headerLayout.setOnLongClickListener(this.mCallback5);
            this.headerLayout.setOnClickListener(this.mCallback1);
            this.avatarImage.setOnClickListener(this.mCallback2);
            this.frameContainer.setOnLongClickListener(this.mCallback3);
            this.frameContainer.setOnClickListener(this.mCallback4);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {
            this.includedCharacterName.setColor(viewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // setStyle receives the handler, not the item.
            this.includedCharacterName.setStyle(listModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.includedCharacterName.setLabel(messageNameGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.includedCharacterName.setFontSize(viewModelZGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.includedCharacterName.setSizeModel(itemModel);
            this.includedCharacterImage.setFlag(viewModelFlag);
            this.includedContent.setShowLoading(viewModelFlag);
            this.includedContent.setMessage(socialMessageViewModelT);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.includedCharacterImage.setViewModel(viewModelTGetValue);
        }

        if ((dirtyFlags & 0x188L) != 0) {
            // With no item or no value, a null resource id is passed on.
            ImageBindingAdapter.setImageResourceId(this.avatarImage, viewModelIGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // avatarImage follows the observable boolean, which defaults to false when there is no
            // item.
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, viewModelSelectedGetValue);
        }
        // All three includes are flushed on every pass, even when no bit here was set, so their
        // own pending changes apply in the same pass.
        executeBindingsOn(includedCharacterName);
        executeBindingsOn(includedCharacterImage);
        executeBindingsOn(includedContent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because 0x100 belongs to every mask in
            // executeBindings and already forces a full read.
            mDirtyFlags = 0x100L;
        }
        this.includedCharacterName.invalidateAll();
        this.includedCharacterImage.invalidateAll();
        this.includedContent.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding or any of its three includes still has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.includedCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int id, View view) {
        // Only the click ids 2, 3 and 5 arrive here; long-click ids 1 and 4 and any other id do
        // nothing. Each case reads the handler and item once, skips the call when there is no
        // handler, and passes a null item through unchanged.
        switch(id) {
            case 2:
            {
                ChatNovelReaderCallbacks eventHandler = this.listModel;
                ChatNovelSocialItem iItem = this.itemModel;
                if (eventHandler != null) {
                    eventHandler.onItemClick(iItem);
                }
                return;
            }
            case 3:
            {
                ChatNovelReaderCallbacks eventHandler = this.listModel;
                ChatNovelSocialItem iItem = this.itemModel;
                if (eventHandler != null) {
                    eventHandler.onItemUnbound(iItem);
                }
                return;
            }
            case 5:
            {
                ChatNovelReaderCallbacks eventHandler = this.listModel;
                ChatNovelSocialItem iItem = this.itemModel;
                if (eventHandler != null) {
                    eventHandler.onItemBound(iItem);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(int id, View view) {
        boolean bl = false;
        // Ids 1 and 4 both return the handler's isItemVisible answer for the current item. The
        // result is false when no handler is set or the id matches no case.
        switch(id) {
            case 1:
            {
                ChatNovelReaderCallbacks viewModel = listModel;
                ChatNovelSocialItem iItem = itemModel;
                boolean bl2 = viewModel != null ? viewModel.isItemVisible(iItem) : bl;
                bl = bl2;
                break;
            }
            case 4:
            {
                ChatNovelReaderCallbacks viewModel = listModel;
                ChatNovelSocialItem iItem = itemModel;
                boolean bl2 = viewModel != null ? viewModel.isItemVisible(iItem) : bl;
                bl = bl2;
                break;
            }
        }
        return bl;
    }
}
