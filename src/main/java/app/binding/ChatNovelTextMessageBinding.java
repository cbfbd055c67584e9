/*
 * Binds one chat-novel message row: a root constraint layout with three included child bindings
 * for the character name, character image and letter content, plus two containers, a content frame
 * and an avatar image. Six observables read from the message item are registered at local ids 0 to
 * 5 and report into dirty bits 0x1 to 0x20; the callbacks object sets 0x40, the message 0x80, and
 * invalidateAll 0x100. executeBindings re-reads only the observables whose bits are set, pushes
 * values into the children and avatar, then runs the children's own bindings. Clicks come back
 * through indexed listeners and go to the callbacks with the current message.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;

public class ChatNovelTextMessageBinding extends FrameContainerBinding4 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    @NonNull
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    private final ConstraintLayout rootLayout13;
    @NonNull
    private final StyledTextBinding characterNameLayout;

    @NonNull
    private final CharacterImageBinding characterImageLayout;

    @NonNull
    private final FrameLayout contentFrame;

    @NonNull
    private final ChatItemBinding contentLetterLayout;

    @NonNull
    private final ImageView avatarImage;

    @Nullable
    private final View.OnLongClickListener frameLongClickListener;
    @Nullable
    private final View.OnLongClickListener messageLongClickListener;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener frameClickListener;
    @Nullable
    private final View.OnClickListener messageClickListener;

    private long dirtyFlags = -1L;

    static {
        // Nine binding slots: 0 the root, 1 and 2 the two containers, 3 the content frame, 4 the
        // avatar, 5 to 7 the included layouts placed inside slots 1, 2 and 3, and 8 the token
        // container found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_content_letter"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_letter});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.token_container, 8);
    }

    public ChatNovelTextMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    private ChatNovelTextMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 6 matches the six observables registered in executeBindings through
        // updateRegistration ids 0 to 5.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[8]);
        this.primaryContainer.setTag(null);
        this.secondaryContainer.setTag(null);
        this.rootLayout13 = (ConstraintLayout) bindings[0];
        this.rootLayout13.setTag(null);
        this.characterNameLayout = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageLayout);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.contentLetterLayout = (ChatItemBinding) bindings[7];
        setContainedBinding(this.contentLetterLayout);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Each listener carries a source id that routes back to onIndexedLongClick or clickItem: 1
        // and 3 are long clicks, 2, 4 and 5 are clicks.
        this.frameLongClickListener = new IndexedLongClickListener(this, 3);
        this.messageLongClickListener = new IndexedLongClickListener(this, 1);
        this.avatarClickListener = new IndexedClickListener(this, 5);
        this.frameClickListener = new IndexedClickListener(this, 4);
        this.messageClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Observable fields report field id 0 when set; only that id marks bit 0x1 and returns true,
     * which asks the framework to rebind. Other ids return false and change nothing. The five
     * handlers below follow the same rule for bits 0x2 to 0x20.
     */
    private boolean onChangeModelCharacter(ObservableField<ImageItem> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelected(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContent(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCount(ObservableField<Integer> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextSize(ObservableFloat model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPosition(ObservableInt model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The local field id is the slot passed to updateRegistration, so the case number picks both
     * the handler and the cast type; ids outside 0 to 5 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelCharacter((ObservableField<ImageItem>) model, fieldId);
            case 1:
                return onChangeModelSelected((ObservableBoolean) model, fieldId);
            case 2:
                return onChangeModelContent((ObservableField<String>) model, fieldId);
            case 3:
                return onChangeModelCount((ObservableField<Integer>) model, fieldId);
            case 4:
                return onChangeModelTextSize((ObservableFloat) model, fieldId);
            case 5:
                return onChangeModelPosition((ObservableInt) model, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to the three included bindings so they observe with the same lifecycle as
     * this row.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.characterNameLayout.setLifecycleOwner(owner);
        this.characterImageLayout.setLifecycleOwner(owner);
        this.contentLetterLayout.setLifecycleOwner(owner);
    }

    /**
     * Id 69 takes the callbacks object and 135 the message item; other ids return false. Casts are
     * unchecked.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setMessage((ChatNovelItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 only affects the name and letter layouts' style inputs; click handlers read the
     * field directly at click time and need no rebind.
     */
    public void setViewModel(@Nullable ChatNovelReaderCallbacks viewModel) {
        this.mSecondaryHost = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is part of every observable mask, so a new message re-reads all six observables and
     * moves their registrations to the new item's fields.
     */
    public void setMessage(@Nullable ChatNovelItemViewModel message) {
        this.mPrimaryHost = message;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Also invalidates the three child bindings so the next pass rebinds them fully; bit 0x100 is
     * the only one that wires the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100L;
        }
        this.characterNameLayout.invalidateAll();
        this.characterImageLayout.invalidateAll();
        this.contentLetterLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this row or any included child still has bits set, since the
     * children are bound as part of this row's pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (contentLetterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change reported while binding sets a new bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ChatNovelReaderCallbacks secondObj = this.mSecondaryHost;
        final ChatNovelItemViewModel viewModel = this.mPrimaryHost;
        ImageItem contentStyleGetValue = null;
        boolean avatarVisibleGetValue = false;
        java.lang.String displayNameGetValue = null;
        boolean forceCensor = false;
        com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel modelCast = null;
        java.lang.Integer textColorGetValue = null;
        float fontSizeGetValue = 0f;
        androidx.databinding.ObservableBoolean avatarVisibleField = null;
        int fontColorGetValue = 0;
        androidx.databinding.ObservableFloat fontSizeField = null;
        androidx.databinding.ObservableField<java.lang.Integer> textColorField = null;
        androidx.databinding.ObservableField<java.lang.String> displayNameField = null;
        androidx.databinding.ObservableInt fontColorField = null;
        androidx.databinding.ObservableField<ImageItem> contentStyleField = null;
        com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel model = null;


        // 0x1bf is every bit except 0x40, so a callbacks-only change skips all reads. Example:
        // setViewModel alone gives 0x40; 0x40 & 0x1bf is 0, and only the 0x140 block below runs,
        // passing the new callbacks to the name and letter layouts.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is contentStyle's own bit plus the message and full-invalidation bits; each
            // later block uses the same pattern with its own observable's bit.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read message.contentStyle
                    contentStyleField = viewModel.getContentStyle();
                }
                // Called even when the field is null: registering null drops the listener on the
                // previous message's observable, so old items stop triggering rebinds of this row.
                updateRegistration(0, contentStyleField);


                if (contentStyleField != null) {
                    // read message.contentStyle.get()
                    contentStyleGetValue = contentStyleField.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read message.avatarVisible
                    avatarVisibleField = viewModel.getAvatarVisible();
                }
                updateRegistration(1, avatarVisibleField);


                if (avatarVisibleField != null) {
                    // read message.avatarVisible.get()
                    avatarVisibleGetValue = avatarVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read message.displayName
                    displayNameField = viewModel.getDisplayName();
                }
                // Example: when only the display name changes, its handler sets 0x4; 0x4 & 0x184
                // is non-zero so just this read and the setLabel below run.
                updateRegistration(2, displayNameField);


                if (displayNameField != null) {
                    // read message.displayName.get()
                    displayNameGetValue = displayNameField.get();
                }
            }
            // Plain getters with no observable, so these two values refresh only when the message
            // is replaced or everything is invalidated (0x180).
            if ((dirtyFlags & 0x180L) != 0) {


                if (viewModel != null) {
                    // read message.forceCensorContent
                    forceCensor = viewModel.isForceCensorContent();
                    // read message.model
                    model = viewModel.getMessageModel();
                }


                if (model != null) {
                    // A non-null model must be a ChatNovelLetterMessageModel, or this cast throws
                    // ClassCastException.
                    modelCast = (com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel) model;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read message.textColor
                    textColorField = viewModel.getTextColor();
                }
                updateRegistration(3, textColorField);


                if (textColorField != null) {
                    // read message.textColor.get()
                    textColorGetValue = textColorField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read message.baseFontSize
                    fontSizeField = viewModel.getBaseFontSize();
                }
                updateRegistration(4, fontSizeField);


                if (fontSizeField != null) {
                    // read message.baseFontSize.get()
                    fontSizeGetValue = fontSizeField.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read message.fontIndex
                    fontColorField = viewModel.getFontIndex();
                }
                updateRegistration(5, fontColorField);


                if (fontColorField != null) {
                    // read message.fontIndex.get()
                    fontColorGetValue = fontColorField.get();
                }
            }
        }
        // Listeners and the letter layout's flag are set only on a full invalidation, as they
        // depend on neither variable nor any observable.
        if ((dirtyFlags & 0x100L) != 0) {
            this.primaryContainer.setOnLongClickListener(this.messageLongClickListener);
            this.primaryContainer.setOnClickListener(this.messageClickListener);
            this.contentFrame.setOnLongClickListener(this.frameLongClickListener);
            this.contentFrame.setOnClickListener(this.frameClickListener);
            this.contentLetterLayout.setFlag(false);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterNameLayout.setColor(fontColorGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.characterNameLayout.setStyle(secondObj);
            this.contentLetterLayout.setViewStateValue(secondObj);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.characterNameLayout.setLabel(displayNameGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterNameLayout.setFontSize(fontSizeGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.characterNameLayout.setSizeModel(viewModel);
            this.characterImageLayout.setFlag(forceCensor);
            this.contentLetterLayout.setChatViewValue(modelCast);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterImageLayout.setViewModel(contentStyleGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The boxed value is null when the message or its field is null, and is passed on as
            // is.
            app.binding.adapters.ListBindingAdapters.setImageResourceId(this.avatarImage, textColorGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // avatarVisibleGetValue stays false when the message or its field is null, so the
            // adapter then receives false.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, avatarVisibleGetValue);
        }
        // Runs the included bindings only after all their inputs above are set, so their pending
        // changes are applied with the values just pushed.
        ViewDataBinding.executeBindingsOn(this.characterNameLayout);
        ViewDataBinding.executeBindingsOn(this.characterImageLayout);
        ViewDataBinding.executeBindingsOn(this.contentLetterLayout);
    }


    // Listener Stub Implementations
    @Override
    public final boolean onIndexedLongClick(int sourceId, android.view.View callbackArg) {
        // Both long-click sources, the message container (1) and the content frame (3), ask the
        // callbacks whether the item is visible and return that answer to the listener; without
        // callbacks, or for an unknown id, the result is false.
        switch (sourceId) {
            case 1: {
                // viewModel.isItemVisible(message)
                boolean viewModelIsItemVisible = false;
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // message
                ChatNovelItemViewModel message = this.mPrimaryHost;

                if (viewModel != null) {


                    viewModelIsItemVisible = viewModel.isItemVisible(message);
                }

                return viewModelIsItemVisible;
            }
            case 3: {
                // viewModel.isItemVisible(message)
                boolean viewModelIsItemVisible = false;
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // message
                ChatNovelItemViewModel message = this.mPrimaryHost;

                if (viewModel != null) {


                    viewModelIsItemVisible = viewModel.isItemVisible(message);
                }

                return viewModelIsItemVisible;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg) {
        // Source 2 (message container) calls onItemClick, 4 (content frame) onItemBound and 5
        // (avatar) onItemUnbound, each with the current message, which may be null; nothing
        // happens when no callbacks object is set or the id is unknown.
        switch (sourceId) {
            case 2: {
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // message
                ChatNovelItemViewModel message = this.mPrimaryHost;

                if (viewModel != null) {


                    viewModel.onItemClick(message);
                }
                break;
            }
            case 4: {
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // message
                ChatNovelItemViewModel message = this.mPrimaryHost;

                if (viewModel != null) {


                    viewModel.onItemBound(message);
                }
                break;
            }
            case 5: {
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // message
                ChatNovelItemViewModel message = this.mPrimaryHost;

                if (viewModel != null) {


                    viewModel.onItemUnbound(message);
                }
                break;
            }
        }
    }
}
