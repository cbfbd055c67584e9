/*
 * Binds one chat novel reader message row: a FrameLayout that holds six included content layouts
 * for sticker, text, GIF, unsupported, voice and letter messages. setLeftItem and setRightItem
 * store the view model and callbacks, set bits in mDirtyFlags and request a rebind. Four
 * observables taken from the view model also set bits through onFieldChange once executeBindings
 * has registered them. executeBindings takes and clears the bits, shows the content whose type
 * matches the message and hands it the typed model, hides the others with null, pushes text
 * settings and callbacks, and runs each include's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelUnSupportedMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;

public class ChatNovelMessageBinding28 extends PageListItemBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in total: the frame is slot 0 and the six includes fill slots 1 to 6 in the
        // order listed. The same count of 7 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"chat_novel_message_content_sticker", "chat_novel_message_content_text", "chat_novel_message_content_gif", "chat_novel_message_content_unsupported", "chat_novel_message_content_voice", "chat_novel_message_content_letter"},
                new int[]{1, 2, 3, 4, 5, 6},
                new int[]{R.layout.chat_novel_message_content_sticker, R.layout.chat_novel_message_content_text, R.layout.chat_novel_message_content_gif, R.layout.chat_novel_message_content_unsupported, R.layout.chat_novel_message_content_voice, R.layout.chat_novel_message_content_letter});
        sViewsWithIds = null;
    }

    /**
     * Each content binding is shown only for its own message type and otherwise kept GONE holding
     * null, except the unsupported one, which receives no model.
     */
    private final ChatNovelBinding2 mContentSticker;
    private final TextSizeBinding mContentText;
    private final ChatNovelBindingBase mContentGif;
    private final IntegerValueBinding mContentUnsupported;
    private final ChatNovelBinding3 mContentVoice;
    private final ChatItemBinding mContentLetter;
    @NonNull
    private final FrameLayout contentFrame;
    /**
     * Click and long click listeners are both attached to contentFrame and route back to clickItem
     * and onIndexedLongClick.
     */
    private final android.view.View.OnClickListener clickListener;
    private final android.view.View.OnLongClickListener longClickListener;
    /**
     * Starts as all bits set so that the first bind treats every field as changed. The constructor
     * then resets it through invalidateAll().
     */
    private long mDirtyFlags = -1L;


    public ChatNovelMessageBinding28(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    private ChatNovelMessageBinding28(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observable slots 0 to 3 that executeBindings fills through
        // updateRegistration.
        super(bindingComponent, root, 4);

        // Each slot index matches the include table: 1 sticker, 2 text, 3 GIF, 4 unsupported, 5
        // voice, 6 letter. setContainedBinding ties each one to this row.
        this.mContentSticker = (ChatNovelBinding2) bindings[1];
        setContainedBinding(this.mContentSticker);

        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);

        this.mContentText = (TextSizeBinding) bindings[2];
        setContainedBinding(this.mContentText);

        this.mContentGif = (ChatNovelBindingBase) bindings[3];
        setContainedBinding(this.mContentGif);

        this.mContentUnsupported = (IntegerValueBinding) bindings[4];
        setContainedBinding(this.mContentUnsupported);

        this.mContentVoice = (ChatNovelBinding3) bindings[5];
        setContainedBinding(this.mContentVoice);

        this.mContentLetter = (ChatItemBinding) bindings[6];
        setContainedBinding(this.mContentLetter);

        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 2);
        // The indices 2 and 1 come back to the handlers as sourceIndex, and both handlers ignore
        // them.
        this.longClickListener = new IndexedLongClickListener(this, 1);

        invalidateAll();
    }

    private boolean onChangeViewModelProgress(ObservableFloat ViewModelProgress, int fieldId) {
        // Only fieldId 0 marks bit 0x8 and counts as a change. Any other id returns false, so no
        // rebind follows.
        if (fieldId == 0)
        {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIndex(ObservableInt ViewModelIndex, int fieldId) {
        // Marks bit 0x2, which executeBindings uses to reread the font index and pass it to
        // setLineSpacing.
        if (fieldId == 0)
        {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelScale(ObservableFloat ViewModelScale, int fieldId) {
        // Marks bit 0x1, which triggers a fresh font size read and setFontSize on the text
        // content.
        if (fieldId == 0)
        {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOffset(ObservableInt ViewModelOffset, int fieldId) {
        // Marks bit 0x4, which makes executeBindings push padding to both the text and unsupported
        // contents.
        if (fieldId == 0)
        {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * The case numbers must match the slot indices used in updateRegistration inside executeBindings(). If they
     * drift apart, the casts here will fail.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int dirtyLocalFieldBit)
    {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelScale((ObservableFloat) observable, dirtyLocalFieldBit);
            case 1:
                return onChangeViewModelIndex((ObservableInt) observable, dirtyLocalFieldBit);
            case 2:
                return onChangeViewModelOffset((ObservableInt) observable, dirtyLocalFieldBit);
            case 3:
                return onChangeViewModelProgress((ObservableFloat) observable, dirtyLocalFieldBit);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each of the six included bindings is given the same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mContentSticker.setLifecycleOwner(lifecycleOwner);
        mContentText.setLifecycleOwner(lifecycleOwner);
        mContentGif.setLifecycleOwner(lifecycleOwner);
        mContentUnsupported.setLifecycleOwner(lifecycleOwner);
        mContentVoice.setLifecycleOwner(lifecycleOwner);
        mContentLetter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only ids 69 (mRightItem) and 135 (view model) are accepted. Returning false for any other id
     * tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 69:
                setRightItem((ChatNovelReaderCallbacks) variable);
                break;
            case 135:
                setLeftItem((ChatNovelItemViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setRightItem(@Nullable ChatNovelReaderCallbacks Callbacks) {
        this.mRightItem = Callbacks;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        // Sets bit 0x10. That bit, together with the initial 0x40, selects the step that pushes
        // the mRightItem into the voice and letter content.
        super.requestRebind();
    }

    @Override
    public void setLeftItem(@Nullable ChatNovelItemViewModel ViewModel) {
        this.mLeftItem = ViewModel;
        synchronized (this) {
            // Bit 0x20 falls inside every view-model mask (0x61, 0x62, 0x60, 0x64, 0x68). A new
            // view model therefore reregisters all four observables and rechecks the message type.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are copied once here, and every later step uses these copies.
        ChatNovelReaderCallbacks callbacksJavaLangObjectNull = mRightItem;
        ChatNovelItemViewModel viewModelJavaLangObjectNull = mLeftItem;
        float viewModelProgressGet = 0f;
        int viewModelIndexGet;
        ChatNovelMessageModel viewModelMessage;
        boolean isLetterMessage;
        boolean isGifMessage;
        boolean isVoiceMessage;
        boolean isTextMessage;
        boolean isStickerMessage;
        int letterVisibility;
        int unsupportedVisibility;
        int viewModelOffsetGet;
        int gifVisibility;
        int textVisibility;
        int stickerVisibility;
        int voiceVisibility;
        float viewModelScaleGet;

        // 0x6f covers the four observables plus the model and initial bits. A change to mRightItem
        // alone (0x10) skips all view-model reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            // The font size is reread when its observable fired (0x1), the view model changed
            // (0x20) or on full invalidation (0x40). updateRegistration(0, …) moves slot 0 to the
            // current observable, which is why onFieldChange case 0 casts to ObservableFloat.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableFloat viewModelScale = viewModelJavaLangObjectNull != null ? viewModelJavaLangObjectNull.getFontSize() : null;
                updateRegistration(0, viewModelScale);
                viewModelScaleGet = viewModelScale != null ? viewModelScale.get() : 0f;
            } else {
                viewModelScaleGet = 0f;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // Slot 1 follows getFontIndex; a null view model or observable yields 0.
                ObservableInt viewModelIndex = viewModelJavaLangObjectNull != null ? viewModelJavaLangObjectNull.getFontIndex() : null;
                updateRegistration(1, viewModelIndex);
                viewModelIndexGet = viewModelIndex != null ? viewModelIndex.get() : 0;
            } else {
                viewModelIndexGet = 0;
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // The message type is rechecked only on 0x20 or 0x40. When only an observable
                // fired, the type flags stay false, but the push step that uses them is skipped as
                // well.
                viewModelMessage = viewModelJavaLangObjectNull != null ? viewModelJavaLangObjectNull.getMessageModel() : null;
                isLetterMessage = viewModelMessage instanceof ChatNovelLetterMessageModel;
                isGifMessage = viewModelMessage instanceof ChatNovelGifMessageModel;
                isVoiceMessage = viewModelMessage instanceof ChatNovelVoiceMessageModel;
                boolean isUnsupportedMessage = viewModelMessage instanceof ChatNovelUnSupportedMessageModel;
                isTextMessage = viewModelMessage instanceof ChatNovelTextMessageModel;
                isStickerMessage = viewModelMessage instanceof ChatNovelStickerMessageModel;
                // the flags set here decide below which typed message is handed to each content binding
                if ((dirtyFlags & 0x60L) != 0) {
                    // Each type test adds one of two bit pairs. For example, a letter model adds
                    // 0x104000, whose 0x4000 bit permits the letter cast below; any other model
                    // adds 0x82000 and leaves 0x4000 clear.
                    dirtyFlags |= isLetterMessage ? 0x104000L : 0x82000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isGifMessage ? 0x10000100L : 0x8000080L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isVoiceMessage ? 0x1010000L : 0x808000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isUnsupportedMessage ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isTextMessage ? 0x41000L : 0x20800L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isStickerMessage ? 0x4400000L : 0x2200000L;
                }
                // A model matching none of the six types, including null, leaves all six contents
                // GONE.
                letterVisibility = isLetterMessage ? View.VISIBLE : View.GONE;
                gifVisibility = isGifMessage ? View.VISIBLE : View.GONE;
                voiceVisibility = isVoiceMessage ? View.VISIBLE : View.GONE;
                unsupportedVisibility = isUnsupportedMessage ? View.VISIBLE : View.GONE;
                textVisibility = isTextMessage ? View.VISIBLE : View.GONE;
                stickerVisibility = isStickerMessage ? View.VISIBLE : View.GONE;
            } else {
                viewModelMessage = null;
                isStickerMessage = false;
                stickerVisibility = 0;
                letterVisibility = 0;
                unsupportedVisibility = 0;
                isTextMessage = false;
                isLetterMessage = false;
                isGifMessage = false;
                isVoiceMessage = false;
                gifVisibility = 0;
                voiceVisibility = 0;
                textVisibility = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // Slot 2 follows getPadding, and the value feeds two content bindings below.
                ObservableInt viewModelOffset = viewModelJavaLangObjectNull != null ? viewModelJavaLangObjectNull.getPadding() : null;
                updateRegistration(2, viewModelOffset);
                viewModelOffsetGet = viewModelOffset != null ? viewModelOffset.get() : 0;
            } else {
                viewModelOffsetGet = 0;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // Unlike the other reads this one has no else branch, so with the bit clear or a
                // null observable viewModelProgressGet keeps its 0f start.
                ObservableFloat viewModelProgress = viewModelJavaLangObjectNull != null ? viewModelJavaLangObjectNull.getLineSpace() : null;
                updateRegistration(3, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        } else {
            viewModelMessage = null;
            gifVisibility = 0;
            textVisibility = 0;
            stickerVisibility = 0;
            voiceVisibility = 0;
            viewModelIndexGet = 0;
            letterVisibility = 0;
            unsupportedVisibility = 0;
            isTextMessage = false;
            isLetterMessage = false;
            isGifMessage = false;
            isVoiceMessage = false;
            viewModelScaleGet = 0f;
            viewModelOffsetGet = 0;
            isStickerMessage = false;
        }

        // Each cast needs its type bit from above and a non-null model, so a model is never cast
        // to a type it failed. For example, a text model adds 0x41000, which fills only
        // messageTextMessageVmType.
        ChatNovelTextMessageModel messageTextMessageVmType = (dirtyFlags & 0x40000L) != 0 && viewModelMessage != null
                ? (ChatNovelTextMessageModel) viewModelMessage : null;
        ChatNovelVoiceMessageModel messageVoiceMessageVmType = (dirtyFlags & 0x10000L) != 0 && viewModelMessage != null
                ? (ChatNovelVoiceMessageModel) viewModelMessage : null;
        ChatNovelGifMessageModel messageGifMessageVmType = (dirtyFlags & 0x10000000L) != 0 && viewModelMessage != null
                ? (ChatNovelGifMessageModel) viewModelMessage : null;
        ChatNovelStickerMessageModel messageStickerMessageVmType = (dirtyFlags & 0x4000000L) != 0 && viewModelMessage != null
                ? (ChatNovelStickerMessageModel) viewModelMessage : null;
        ChatNovelLetterMessageModel messageLetterMessageVmType = (dirtyFlags & 0x4000L) != 0 && viewModelMessage != null
                ? (ChatNovelLetterMessageModel) viewModelMessage : null;

        ChatNovelLetterMessageModel letterMessage;
        ChatNovelGifMessageModel gifMessage;
        ChatNovelTextMessageModel textMessage;
        ChatNovelVoiceMessageModel voiceMessage;
        ChatNovelStickerMessageModel stickerMessage;
        if ((dirtyFlags & 0x60L) != 0) {
            // Each typed model is passed on only when its instanceof result holds, so every
            // non-matching content receives null.
            letterMessage = isLetterMessage ? messageLetterMessageVmType : null;
            gifMessage = isGifMessage ? messageGifMessageVmType : null;
            textMessage = isTextMessage ? messageTextMessageVmType : null;
            voiceMessage = isVoiceMessage ? messageVoiceMessageVmType : null;
            stickerMessage = isStickerMessage ? messageStickerMessageVmType : null;
        } else {
            stickerMessage = null;
            textMessage = null;
            gifMessage = null;
            voiceMessage = null;
            letterMessage = null;
        }

        // Visibility and model are set together for each content. The unsupported content is given
        // only its visibility here.
        if ((dirtyFlags & 0x60L) != 0) {
            this.mContentSticker.getRoot().setVisibility(stickerVisibility);
            mContentSticker.setChatNovel(stickerMessage);
            this.mContentText.getRoot().setVisibility(textVisibility);
            mContentText.setMessage(textMessage);
            this.mContentGif.getRoot().setVisibility(gifVisibility);
            mContentGif.setItem(gifMessage);
            this.mContentUnsupported.getRoot().setVisibility(unsupportedVisibility);
            this.mContentVoice.getRoot().setVisibility(voiceVisibility);
            mContentVoice.setCharacter(voiceMessage);
            this.mContentLetter.getRoot().setVisibility(letterVisibility);
            mContentLetter.setChatViewValue(letterMessage);
        }
        // Bit 0x40 is only set by invalidateAll(), so listeners and the fixed FALSE flags are installed once
        // per full invalidation, not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.contentFrame.setOnLongClickListener(longClickListener);
            this.contentFrame.setOnClickListener(clickListener);
            Boolean disabled = Boolean.FALSE;
            // The same Boolean.FALSE goes to both the voice and letter contents.
            mContentVoice.setEnabled(disabled);
            mContentLetter.setFlag(disabled);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Padding reaches both the text and unsupported contents. For example, a padding
            // change alone sets 0x4, which reruns this step but none of the other value steps.
            this.mContentText.setPadding(viewModelOffsetGet);
            this.mContentUnsupported.setValue(viewModelOffsetGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mContentText.setFontSize(viewModelScaleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The value read from getFontIndex (bit 0x2) is what setLineSpacing receives.
            this.mContentText.setLineSpacing(viewModelIndexGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The value read from getLineSpace (bit 0x8) is what setAlpha receives.
            this.mContentText.setAlpha(viewModelProgressGet);
        }
        // 0x50 is callbacks (0x10) or first bind (0x40). A null mRightItem value is still pushed
        // through, so the content bindings are cleared too.
        if ((dirtyFlags & 0x50L) != 0) {
            mContentVoice.setState(callbacksJavaLangObjectNull);
            mContentLetter.setViewStateValue(callbacksJavaLangObjectNull);
        }

        // Each include runs its pending work now, in include order, so all six update in this
        // pass.
        executeBindingsOn(mContentSticker);
        executeBindingsOn(mContentText);
        executeBindingsOn(mContentGif);
        executeBindingsOn(mContentUnsupported);
        executeBindingsOn(mContentVoice);
        executeBindingsOn(mContentLetter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true as soon as this binding or any of the six included ones still has work
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContentSticker.hasPendingBindings()) {
            return true;
        }
        if (mContentText.hasPendingBindings()) {
            return true;
        }
        if (mContentGif.hasPendingBindings()) {
            return true;
        }
        if (mContentUnsupported.hasPendingBindings()) {
            return true;
        }
        if (mContentVoice.hasPendingBindings()) {
            return true;
        }
        if (mContentLetter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 lies inside 0x6f, every view-model mask and 0x50. The next pass therefore
            // rereads everything, reattaches listeners and pushes mRightItem again.
            mDirtyFlags = 0x40L;
        }
        // Each include is invalidated too, so it redraws fully in its own next pass.
        mContentSticker.invalidateAll();
        mContentText.invalidateAll();
        mContentGif.invalidateAll();
        mContentUnsupported.invalidateAll();
        mContentVoice.invalidateAll();
        mContentLetter.invalidateAll();
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceIndex, View callbackArg_0) {
        // Without mRightItem the click is dropped. With it, the current view model, possibly null,
        // goes to onItemClick.
        ChatNovelReaderCallbacks callbacksJavaLangObjectNull = mRightItem;
        ChatNovelItemViewModel viewModelJavaLangObjectNull = mLeftItem;
        if ((callbacksJavaLangObjectNull) != null) {
            (callbacksJavaLangObjectNull).onItemClick(viewModelJavaLangObjectNull);
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean onIndexedLongClick(int sourceIndex, View callbackArg_0) {
        ChatNovelReaderCallbacks callbacksJavaLangObjectNull = mRightItem;
        ChatNovelItemViewModel viewModelJavaLangObjectNull = mLeftItem;
        // Returns whatever isItemVisible answers for the current view model, or false when there
        // are no callbacks.
        if ((callbacksJavaLangObjectNull) != null) {
            return (callbacksJavaLangObjectNull).isItemVisible(viewModelJavaLangObjectNull);
        }
        else {
            return false;
        }
    }
}
