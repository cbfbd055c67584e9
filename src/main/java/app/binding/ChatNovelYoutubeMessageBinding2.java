/*
 * Binds one chat message row that shows a YouTube item, filling three included bindings and an
 * avatar image from a message view model (mHost) and a callbacks object (mSecondaryHost). Six
 * observable fields of the message are registered in local slots 0 to 5, and each change sets one
 * dirty bit. setViewModel, setYoutubeMessage and invalidateAll set the bits 0x40, 0x80 and 0x100.
 * executeBindings takes the bits under the lock, reads only the fields whose masks match, and
 * pushes them into the includes and the avatar before running the includes. Clicks on the message
 * and the avatar reach clickItem and onIndexedLongClick through indexed listeners, which forward
 * the current message to the callbacks.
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

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;

/**
 * Binds a chat YouTube message row: character name and image includes, a player include and an
 * avatar image.
 */
public class ChatNovelYoutubeMessageBinding2  extends TwoFrameBinding2 implements IndexedLongClickListener.LongClickListener,
IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * Bits 0x1 to 0x20 stand for the fields in local slots 0 to 5, 0x40 for the callbacks, 0x80
     * for the message and 0x100 for a full rebind; every read and write of this field happens
     * under synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final StyledTextBinding characterNameLayout;
    @NonNull
    private final CharacterImageBinding characterImageLayout;

    @NonNull
    private final LinearLayout playerContainer;
    @NonNull
    private final ViewModelBinding2 youtubePlayer;

    @NonNull
    private final ImageView avatarImage;

    @Nullable
    private final View.OnLongClickListener messageLongClickListener;
    @Nullable
    private final View.OnClickListener messageClickListener;
    @Nullable
    private final View.OnClickListener avatarClickListener;

    static {
        // Eight slots: 0 root, 1 and 2 the containers, 3 the player container, 4 the avatar, 5 to
        // 7 the includes.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);

        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_reader_message_content_youtube"}, new int[]{7}, new int[]{R.layout.chat_novel_reader_message_content_youtube});
        // No views are found by id alone, so there is no id map.
        VIEW_ID_MAP = null;
    }

    public ChatNovelYoutubeMessageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 matches the slots declared in INCLUDES, so the bindings array is indexed by
        // those slot numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ChatNovelYoutubeMessageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 6 is the number of local field slots used by updateRegistration. bindings[2] holds
        // the character image include and becomes the primary container, which gets the message
        // click listeners. bindings[1] holds the name include and becomes the secondary container.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]);
        // All bits set so nothing is skipped before invalidateAll narrows it to 0x100.
        this.dirtyFlags = -1L;

        // Clears the layout tags that mapBindings used to locate these views.
        this.primaryContainer.setTag(null);
        this.secondaryContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // setContainedBinding makes this binding the parent of the include, so a rebind requested
        // by the include is handled through this binding.
        this.characterNameLayout = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageLayout);

        this.playerContainer = (LinearLayout) bindings[3];
        this.playerContainer.setTag(null);
        this.youtubePlayer = (ViewModelBinding2) bindings[7];
        setContainedBinding(this.youtubePlayer);

        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        setRootTag(root);

        // Only sources 1 to 3 exist here; the avatar is source 3 and maps to onItemUnbound.
        this.messageLongClickListener = new IndexedLongClickListener(this, 1);
        this.messageClickListener = new IndexedClickListener(this, 2);
        this.avatarClickListener = new IndexedClickListener(this, 3);

        // Runs last because executeBindings attaches the three listeners when 0x100 is set, so
        // they must already exist.
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, a change of the whole value, and returns
     * true so the framework requests a rebind; any other id returns false and changes nothing.
     */
    private boolean onChangeModelContent(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCharacter(ObservableField<ImageItem> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelected(ObservableBoolean model, int fieldId) {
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

    /**
     * Slot 5 is the field from getFontIndex, so its bit 0x20 is tested only by the 0x1a0 masks.
     */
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
     * Slot order differs from the text message binding: here 0 is displayName and 1 is
     * contentStyle, tied to the updateRegistration calls below.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        // The slot number is the first argument of the matching updateRegistration call in
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelContent((ObservableField<String>) model, fieldId);
            case 1:
                return onChangeModelCharacter((ObservableField<ImageItem>) model, fieldId);
            case 2:
                return onChangeModelSelected((ObservableBoolean) model, fieldId);
            case 3:
                return onChangeModelCount((ObservableField<Integer>) model, fieldId);
            case 4:
                return onChangeModelTextSize((ObservableFloat) model, fieldId);
            case 5:
                return onChangeModelPosition((ObservableInt) model, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The includes get the same owner, so any LiveData they bind follows this row's lifecycle.
        super.setLifecycleOwner(owner);

        this.characterNameLayout.setLifecycleOwner(owner);
        this.characterImageLayout.setLifecycleOwner(owner);
        this.youtubePlayer.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // A variable of the wrong type for a known id fails at the cast with a ClassCastException
        // instead of returning false.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setYoutubeMessage((ChatNovelReaderYoutubeViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ChatNovelReaderCallbacks viewModel) {
        // The bit 0x40 is tested only by the 0x140 mask, so a new callbacks object re-sends the
        // style and the player callbacks and reads no message field.
        this.mSecondaryHost = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Sets mHost rather than a primary host; every read in executeBindings and the click handlers
     * uses mHost.
     */
    public void setYoutubeMessage(@Nullable ChatNovelReaderYoutubeViewModel viewModel) {
        // The bit 0x80 is part of every message mask (0x181, 0x1a0, 0x182, 0x184, 0x180, 0x188,
        // 0x190), so a new message re-reads and re-registers all six fields.
        this.mHost = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; every mask tested in executeBindings contains
            // 0x100.
            this.dirtyFlags = 0x100L;
        }

        // The includes are invalidated too, so they redraw in the same pass when executeBindings
        // runs them.
        this.characterNameLayout.invalidateAll();
        this.characterImageLayout.invalidateAll();
        this.youtubePlayer.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in any include counts as well, because those includes are run from
            // executeBindings here.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (characterNameLayout.hasPendingBindings() ||
                characterImageLayout.hasPendingBindings() ||
                youtubePlayer.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * The flags are taken and cleared under the lock so a change during binding schedules another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The hosts are copied into locals once, so a setter called in the middle of the pass
        // cannot mix an old message with a new one.
        final ChatNovelReaderCallbacks secondaryCallback = mSecondaryHost;
        final ChatNovelReaderYoutubeViewModel youtubeMessage = mHost;

        androidx.databinding.ObservableField<java.lang.String> displayNameObservableField = null;
        androidx.databinding.ObservableInt fontIndexObservableField = null;
        androidx.databinding.ObservableField<ImageItem> contentStyleObservableField = null;
        androidx.databinding.ObservableBoolean avatarVisibleObservableField = null;
        androidx.databinding.ObservableField<java.lang.Integer> textColorObservableField = null;
        androidx.databinding.ObservableFloat baseFontSizeObservableField = null;
        boolean isForceCensorContent = false;

        java.lang.String displayNameGet = null;
        int fontIndexGet = 0;
        boolean avatarVisibleGet = false;
        ImageItem contentStyleGet = null;

        java.lang.Integer textColorGet = null;
        float baseFontSizeGet = 0f;

        // 0x1bf is every bit except 0x40, so a change of the callbacks alone skips all reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // model properties
            if ((dirtyFlags & 0x181L) != 0) {
                // If the message is null, each field stays null and its value keeps its default:
                // null, 0 or false.
                if (youtubeMessage != null) {
                    displayNameObservableField = youtubeMessage.getDisplayName();
                }
                // Runs with a null field as well, which unregisters the field of a replaced
                // message.
                updateRegistration(0, displayNameObservableField);
                if (displayNameObservableField != null) {
                    displayNameGet = displayNameObservableField.get();
                }
            }
            // Example: if only displayName changed, the flags are 0x1; 0x1 & 0x181 is nonzero but
            // 0x1 & 0x1a0 is 0, so the font index is neither read nor pushed.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (youtubeMessage != null) {
                    fontIndexObservableField = youtubeMessage.getFontIndex();
                }
                updateRegistration(5, fontIndexObservableField);
                if (fontIndexObservableField != null) {
                    fontIndexGet = fontIndexObservableField.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (youtubeMessage != null) {
                    contentStyleObservableField = youtubeMessage.getContentStyle();
                }
                updateRegistration(1, contentStyleObservableField);
                if (contentStyleObservableField != null) {
                    contentStyleGet = contentStyleObservableField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (youtubeMessage != null) {
                    avatarVisibleObservableField = youtubeMessage.getAvatarVisible();
                }
                updateRegistration(2, avatarVisibleObservableField);
                if (avatarVisibleObservableField != null) {
                    avatarVisibleGet = avatarVisibleObservableField.get();
                }
            }
            // isForceCensorContent is not observable, so it refreshes only on a new message or
            // full rebind.
            if ((dirtyFlags & 0x180L) != 0) {
                if (youtubeMessage != null) {
                    isForceCensorContent = youtubeMessage.isForceCensorContent();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (youtubeMessage != null) {
                    textColorObservableField = youtubeMessage.getTextColor();
                }
                updateRegistration(3, textColorObservableField);
                if (textColorObservableField != null) {
                    textColorGet = textColorObservableField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (youtubeMessage != null) {
                    baseFontSizeObservableField = youtubeMessage.getBaseFontSize();
                }
                updateRegistration(4, baseFontSizeObservableField);
                if (baseFontSizeObservableField != null) {
                    baseFontSizeGet = baseFontSizeObservableField.get();
                }
            }
        }


        // The listeners are fixed and attached once per full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            // Set only on a full rebind, so a new message or new callbacks reuse the same
            // listeners, which read the hosts at click time.
            this.primaryContainer.setOnLongClickListener(this.messageLongClickListener);
            this.primaryContainer.setOnClickListener(this.messageClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {
            // The block is guarded by the same mask as the read, so the default 0 of fontIndexGet
            // is never pushed when the field was not read.
            this.characterNameLayout.setColor(fontIndexGet);
        }

        // 0x140 means the callbacks changed or a full rebind; the message is not read here.
        if ((dirtyFlags & 0x140L) != 0) {
            this.characterNameLayout.setStyle(secondaryCallback);
            this.youtubePlayer.setSecond(secondaryCallback);
        }

        if ((dirtyFlags & 0x181L) != 0) {
            this.characterNameLayout.setLabel(displayNameGet);
        }

        if ((dirtyFlags & 0x190L) != 0) {
            this.characterNameLayout.setFontSize(baseFontSizeGet);
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // The message object itself is passed on, so the name include and the player read
            // their own values from it.
            this.characterNameLayout.setSizeModel(youtubeMessage);
            this.characterImageLayout.setFlag(isForceCensorContent);
            this.youtubePlayer.setFirst(youtubeMessage);
        }

        if ((dirtyFlags & 0x182L) != 0) {
            this.characterImageLayout.setViewModel(contentStyleGet);
        }

        if ((dirtyFlags & 0x188L) != 0) {
            // The value of the getTextColor field is passed to setImageResourceId as the avatar's
            // image value.
            app.binding.adapters.ListBindingAdapters.setImageResourceId(this.avatarImage, textColorGet);
        }

        if ((dirtyFlags & 0x184L) != 0) {
            // With a null message or field, avatarVisibleGet stays false when this runs.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, avatarVisibleGet);
        }

        // Includes run after the values are pushed so they bind in the same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameLayout);
        ViewDataBinding.executeBindingsOn(this.characterImageLayout);
        ViewDataBinding.executeBindingsOn(this.youtubePlayer);
    }

    /**
     * Only the message container has a long-click listener, so sourceId is not checked.
     */
    @Override
    public final boolean onIndexedLongClick(int sourceId, android.view.View callbackArg) {
        // viewModel.isItemVisible(model)
        ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
        // The message may be null and is passed on as is; with no callbacks the method returns
        // false, so the long click is not consumed.
        ChatNovelReaderYoutubeViewModel model = this.mHost;
        boolean itemVisible = false;

        if (viewModel != null) {
            itemVisible = viewModel.isItemVisible(model);
        }

        return itemVisible;
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg) {
        // Source 1 is the long-click listener and is handled in onIndexedLongClick, so any id
        // other than 2 or 3 does nothing here.
        switch (sourceId) {
            case 2: {
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // model
                ChatNovelReaderYoutubeViewModel model = this.mHost;

                if (viewModel != null) {
                    // The message is read when the tap happens, not when the row was bound.
                    viewModel.onItemClick(model);
                }
                break;
            }
            // There is no break, but this is the last case, so nothing falls through.
            case 3: {
                // viewModel
                ChatNovelReaderCallbacks viewModel = this.mSecondaryHost;
                // model
                ChatNovelReaderYoutubeViewModel model = this.mHost;

                if (viewModel != null) {
                    // A tap on the avatar calls onItemUnbound, not onItemClick, with the current
                    // message.
                    viewModel.onItemUnbound(model);
                }
            }
        }
    }
}
