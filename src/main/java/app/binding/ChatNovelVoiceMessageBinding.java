/*
 * Binds one voice message row of the chat novel reader: a name include, a character image include,
 * a voice content include and a voice icon, placed in three frames held by the base class. Setters
 * and observable-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads just the item fields whose bits
 * are set, pushes the values into the includes and the icon, and then flushes the includes. Clicks
 * and long presses on the frames and the icon come back through indexed listeners and are
 * forwarded to the callbacks object together with the current item. With no item set, every read
 * falls back to null, 0 or false.
 */
package app.binding;

import android.view.View;

import android.util.SparseIntArray;

import androidx.databinding.ObservableBoolean;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

/**
 * Implements both indexed listener interfaces, so the five listeners built in the constructor all
 * call back into clickItem or onIndexedLongClick, each carrying its own index.
 */
public class ChatNovelVoiceMessageBinding extends BaseThreeFrameBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final StyledTextBinding mboundView1;
    private final CharacterImageBinding mboundView2;
    private final android.widget.FrameLayout voiceContainer;
    /**
     * The voice content include receives the callbacks through setState, the message model through
     * setCharacter, and a constant FALSE through setEnabled.
     */
    private final ChatNovelBinding3 mboundView3;
    private final android.widget.ImageView voiceImage;
    /**
     * The listener objects are built once and kept, so the same instances are attached again on
     * every full rebind. Each carries the index that clickItem or onIndexedLongClick switches on.
     */
    private final android.view.View.OnClickListener voiceClickListener;
    private final android.view.View.OnLongClickListener voiceLongClickListener;
    private final android.view.View.OnClickListener contentClickListener;
    private final android.view.View.OnClickListener containerClickListener;
    private final android.view.View.OnLongClickListener contentLongClickListener;
    // One bit per observed field and variable; 0x100 requests a full rebind
    private long dirtyFlags = -1;

    static {
        // The size 9 must equal the count passed to mapBindings in the public constructor. Each
        // setIncludes call names the slot that hosts the include, the binding index that receives
        // it, and the layout that inflates it.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{com.dorvoza.readawrite.R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{com.dorvoza.readawrite.R.layout.chat_novel_message_character_image});
        includedLayouts.setIncludes(3, new String[]{"chat_novel_message_content_voice"}, new int[]{7}, new int[]{com.dorvoza.readawrite.R.layout.chat_novel_message_content_voice});
        viewsWithIds = new SparseIntArray();
        // The resource id maps a view found by id to slot 8, which the constructor passes to the
        // base class as its third layout.
        viewsWithIds.put(2131363887, 8);
    }

    @SuppressWarnings("UnusedDeclaration")
    public ChatNovelVoiceMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
        // Nine slots: 0 to 4 and 8 are views, while 5 to 7 are the included name, image and voice
        // bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, ChatNovelVoiceMessageBinding.includedLayouts, ChatNovelVoiceMessageBinding.viewsWithIds));
    }
    //--------------------------------------------------------------------------------
    // Life-Cycle
    //--------------------------------------------------------------------------------

    private ChatNovelVoiceMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // Six observable slots match local field ids 0 to 5. Slot 8 comes from viewsWithIds rather
        // than from a tag.
        super(bindingComponent, root, 6, (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[8]);
        // The base class received slots 2 and 1 as these frames; clearing their tags, as for the
        // other tagged views, drops the binding tags that mapBindings used to find them.
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.mboundView1 = (StyledTextBinding) bindings[5];
        // Links each include to this parent binding, so the include becomes part of this row's
        // binding tree.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.voiceContainer = (android.widget.FrameLayout) bindings[3];
        this.voiceContainer.setTag(null);
        this.mboundView3 = (ChatNovelBinding3) bindings[7];
        setContainedBinding(this.mboundView3);
        this.voiceImage = (android.widget.ImageView) bindings[4];
        this.voiceImage.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        voiceClickListener = new IndexedClickListener(this, 5);
        voiceLongClickListener = new IndexedLongClickListener(this, 3);
        contentClickListener = new IndexedClickListener(this, 2);
        containerClickListener = new IndexedClickListener(this, 4);
        contentLongClickListener = new IndexedLongClickListener(this, 1);
        // initiate
        invalidateAll();
    }

    //--------------------------------------------------------------------------------
    // Data Changed
    //--------------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock. The includes are asked afterwards,
        // outside it, so pending work in any include also counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 0x100 is part of every mask tested in
            // executeBindings and so covers any bits it overwrites.
            dirtyFlags = 0x100L;
        }
        // The includes keep their own dirty state, which these flags do not cover, so they are
        // invalidated as well.
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field ids in this class differ from the reader binding: 0 is the image item
        // and 2 is the name. Each must match its updateRegistration call and its dirty bit.
        switch (localFieldId) {
            // A true result tells the data binding runtime that a bit was set and a rebind is
            // needed. An unknown slot returns false and changes nothing.
            case 0:
                return onChangeImageItem((androidx.databinding.ObservableField<ImageItem>) object, fieldId);
            case 1:
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeImageResource((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeFontSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 5:
                return onChangeDisplayWidth((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this row, so the whole row follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns false for any id other than the two below, which tells the caller that the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setItem((ChatNovelItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    //--------------------------------------------------------------------------------
    // Bind
    //--------------------------------------------------------------------------------

    @Override
    protected void executeBindings() {
        // The flags are snapshot and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are copied to locals, so one pass uses the same callbacks and item
        // throughout even if a setter runs at the same time.
        final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
        final ChatNovelItemViewModel localListModel = listModel;
        // These defaults are used when a field is not re-read. Each one is pushed to a view only
        // under the same mask that would have read it, so a default never overwrites a live value.
        Integer imageImageResourceId = null;
        String nameLabel = null;
        int valueColor = 0;
        float fontSizeFontSize = 0;
        ImageItem messageContentViewModel = null;
        ChatNovelVoiceMessageModel messageContentModel = null;
        boolean forceCensorFlag = false;
        boolean visibleIfTrueVisible = false;
        // 447 = 0x1BF; a change to the callbacks alone (0x40) skips all field reads.
        if ((dirtyFlags & 447) != 0) {
            // Example: when the image resource field fires, onChangeImageResource sets 0x8. Then
            // 0x8 & 447 is nonzero, only this 392 branch reads a field, and below only the icon
            // image is set.
            if ((dirtyFlags & 392) != 0) {
                final androidx.databinding.ObservableField<Integer> imageField = (localListModel != null) ? localListModel.getTextColor() : null;
                // Slot 3 must be the id that onFieldChange routes to onChangeImageResource, or a
                // change would mark the wrong bit. Passing a null field drops the old
                // registration.
                updateRegistration(3, imageField);
                // The Integer read from getTextColor here is what the voice icon receives as its
                // image resource id.
                imageImageResourceId = (imageField != null) ? imageField.get() : null;
            }
            if ((dirtyFlags & 385) != 0) {
                final androidx.databinding.ObservableField<ImageItem> messageContentField = (localListModel != null) ? localListModel.getContentStyle() : null;
                // Slot 0 matches bit 0x1 in onChangeImageItem; the value goes to the image
                // include's setViewModel.
                updateRegistration(0, messageContentField);
                messageContentViewModel = (messageContentField != null) ? messageContentField.get() : null;
            }
            if ((dirtyFlags & 416) != 0) {
                // The int from getFontIndex, observed in slot 5, ends up as the name include's
                // color.
                final androidx.databinding.ObservableInt valueField = (localListModel != null) ? localListModel.getFontIndex() : null;
                updateRegistration(5, valueField);
                valueColor = (valueField != null) ? valueField.get() : 0;
            }
            if ((dirtyFlags & 388) != 0) {
                final androidx.databinding.ObservableField<java.lang.String> nameField = (localListModel != null) ? localListModel.getDisplayName() : null;
                updateRegistration(2, nameField);
                nameLabel = (nameField != null) ? nameField.get() : null;
            }
            if ((dirtyFlags & 400) != 0) {
                final androidx.databinding.ObservableFloat fontSizeField = (localListModel != null) ? localListModel.getBaseFontSize() : null;
                updateRegistration(4, fontSizeField);
                fontSizeFontSize = (fontSizeField != null) ? fontSizeField.get() : 0;
            }
            // 384 = 0x180: the model and the censor flag are plain getters, read only when the
            // item changes or on a full rebind.
            if ((dirtyFlags & 384) != 0) {
                ChatNovelMessageModel messageContentModelMessageContentModel = (localListModel != null) ? localListModel.getMessageModel() : null;
                // The flag is false when there is no item, and it is not observed: it changes only
                // with bit 0x80 or 0x100.
                forceCensorFlag = (localListModel != null) && localListModel.isForceCensorContent();
                // A null model leaves messageContentModel null, and the voice binding then
                // receives null. Any non-voice model would throw ClassCastException here.
                if (messageContentModelMessageContentModel != null) {
                    // the voice layout only receives voice messages
                    messageContentModel = (ChatNovelVoiceMessageModel) messageContentModelMessageContentModel;
                }
            }
            if ((dirtyFlags & 386) != 0) {
                // Avatar visibility is observed in slot 1 and decides whether the voice icon is
                // shown.
                final ObservableBoolean visibleField = (localListModel != null) ? localListModel.getAvatarVisible() : null;
                updateRegistration(1, visibleField);
                visibleIfTrueVisible = (visibleField != null) ? visibleField.get() : false;
            }
        }
        // The one-time wiring runs only on a full rebind. The voice binding is always given FALSE
        // for enabled, because clicks are handled by this binding's own listeners.
        if ((dirtyFlags & 256) != 0) {
            // topFrame gets the content click (index 2) and long press (index 1). The voice
            // container gets long press 3 and click 4, and the voice icon gets click 5.
            this.topFrame.setOnLongClickListener(contentLongClickListener);
            this.topFrame.setOnClickListener(contentClickListener);
            this.voiceContainer.setOnLongClickListener(voiceLongClickListener);
            this.voiceContainer.setOnClickListener(containerClickListener);
            this.mboundView3.setEnabled(java.lang.Boolean.FALSE);
            this.voiceImage.setOnClickListener(voiceClickListener);
        }
        if ((dirtyFlags & 416) != 0) {
            // A change to the font-index field alone (0x20) reaches only this call.
            this.mboundView1.setColor(valueColor);
        }
        // 320 = 0x140: the callbacks reach the name style and the voice state together.
        if ((dirtyFlags & 320) != 0) {
            this.mboundView1.setStyle(localSectionViewModel);
            this.mboundView3.setState(localSectionViewModel);
        }
        if ((dirtyFlags & 388) != 0) {
            this.mboundView1.setLabel(nameLabel);
        }
        if ((dirtyFlags & 400) != 0) {
            this.mboundView1.setFontSize(fontSizeFontSize);
        }
        if ((dirtyFlags & 384) != 0) {
            // The whole item also goes to the name include as its size model, alongside the
            // separate name, color and size values set around it.
            this.mboundView1.setSizeModel(localListModel);
            this.mboundView2.setFlag(forceCensorFlag);
            this.mboundView3.setCharacter(messageContentModel);
        }
        // 385 = 0x181: the image item uses bit 0x1 here, unlike the reader layout where 0x1 is the
        // name.
        if ((dirtyFlags & 385) != 0) {
            this.mboundView2.setViewModel(messageContentViewModel);
        }
        if ((dirtyFlags & 392) != 0) {
            // A null resource id from a missing item or field is passed through unchanged to the
            // adapter.
            ImageBindingAdapter.setImageResourceId(this.voiceImage, imageImageResourceId);
        }
        if ((dirtyFlags & 386) != 0) {
            // false is the fallback when there is no item or field.
            ViewBindingAdapters.setVisibleIfTrue(this.voiceImage, visibleIfTrueVisible);
        }
        // Flushing the included bindings last means they render the values set just above within
        // the same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView1);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

    //--------------------------------------------------------------------------------
    // Field
    //--------------------------------------------------------------------------------

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeName(androidx.databinding.ObservableField<String> field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeImageItem(androidx.databinding.ObservableField<ImageItem> field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeImageResource(androidx.databinding.ObservableField<Integer> field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeVisibility(ObservableBoolean field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeFontSize(androidx.databinding.ObservableFloat field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeDisplayWidth(androidx.databinding.ObservableInt field, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    //--------------------------------------------------------------------------------
    // Events
    //--------------------------------------------------------------------------------

    @Override
    public final void clickItem(int index, View view) {
        // Each case reads the callbacks and the item at click time rather than at bind time, so it
        // reports whatever item the row holds now. Without callbacks the click is dropped.
        switch (index) {
            case (2): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
                // localize model
                final ChatNovelItemViewModel localListModel = listModel;
                if (localSectionViewModel != null) {
                    localSectionViewModel.onItemClick(localListModel);
                }
                break;
            }
            // Index 4 comes from the voice container and reports onItemBound.
            case (4): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
                // localize model
                final ChatNovelItemViewModel localListModel = listModel;
                if (localSectionViewModel != null) {
                    localSectionViewModel.onItemBound(localListModel);
                }
                break;
            }
            // Index 5 comes from the voice icon and reports onItemUnbound.
            case (5): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
                // localize model
                final ChatNovelItemViewModel localListModel = listModel;
                if (localSectionViewModel != null) {
                    localSectionViewModel.onItemUnbound(localListModel);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(final int index, final android.view.View view) {
        // Both long-press targets answer the same way; an unknown index is not consumed.
        switch (index) {
            case (1): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
                // localize model
                final ChatNovelItemViewModel localListModel = listModel;
                // The press is consumed only when callbacks exist and report the item visible.
                return (localSectionViewModel != null) && localSectionViewModel.isItemVisible(localListModel);
            }
            // Index 3 is the voice container's long press and follows the same rule as index 1.
            case (3): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = emptyModel;
                // localize model
                final ChatNovelItemViewModel localListModel = listModel;
                return (localSectionViewModel != null) && localSectionViewModel.isItemVisible(localListModel);
            }
        }
        return false;
    }

    //--------------------------------------------------------------------------------
    // Setters
    //--------------------------------------------------------------------------------

    public void setViewModel(ChatNovelReaderCallbacks viewModel) {
        // Sets bit 0x40 only; fields are not re-read for a new callbacks object.
        super.emptyModel = viewModel;
        // Only the bit change is guarded by the lock; notifying and the rebind request happen
        // outside it.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // The id matches the one setVariable dispatches on, so observers of this binding see the
        // callbacks change.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ChatNovelItemViewModel model) {
        // Bit 0x80 forces every field to be re-read and re-registered against the new item.
        this.listModel = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Same id as in setVariable for the item; the rebind then runs every item mask because
        // 0x80 is in each one.
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
