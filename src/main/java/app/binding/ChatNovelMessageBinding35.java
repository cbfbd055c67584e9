/*
 * Binds one chat-novel sticker message row. Values from a ChatNovelItemViewModel are copied into
 * the row's ConstraintLayout and into three included bindings: character name, character image and
 * sticker content. Clicks and long clicks on the frames and image are routed to a
 * ChatNovelReaderCallbacks. setMessage and setViewModel store the two models in base-class fields,
 * set a dirty bit and request a rebind, and onFieldChange sets a bit when any of six observed
 * model fields changes. executeBindings takes and clears the bits, reads only the affected values,
 * pushes them into views and included bindings, then runs the included bindings in the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Acts as the handler for both IndexedClickListener and IndexedLongClickListener, so each listener
 * built in the constructor calls back into clickItem or onIndexedLongClick with the id it was
 * built with.
 */
public class ChatNovelMessageBinding35 extends FrameListBinding3 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Tells mapBindings which child layouts are included under which parent view slots, so their
     * bindings land in array slots 5 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have no binding expression to array slots; here only stickerLogo, at slot 8,
     * which goes to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentFrame;
    private final ChatNovelBinding2 stickerBinding;
    private final ImageView imageView;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener bubbleClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnLongClickListener bubbleLongClickListener;
    /**
     * Pending work as bits: 0x1 to 0x20 for the six observed fields in slot order, 0x40 for the
     * callbacks, 0x80 for the message and 0x100 for a full rebind. Guarded by this; invalidateAll
     * in the constructor replaces the initial value with 0x100.
     */
    private long dirtyFlags = -1L;

    static {
        // Nine slots: 0 to 4 are this layout's own views, 5 to 7 the included bindings and 8 the
        // stickerLogo view.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Each call gives the parent view slot, then the include's layout name, the slot its
        // binding takes and its layout id.
        sIncludes.setIncludes(
                1,
                new String[]{"chat_novel_message_character_name"},
                new int[]{5},
                new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(
                2,
                new String[]{"chat_novel_message_character_image"},
                new int[]{6},
                new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(
                3,
                new String[]{"chat_novel_message_content_sticker"},
                new int[]{7},
                new int[]{R.layout.chat_novel_message_content_sticker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stickerLogo, 8);
    }

    public ChatNovelMessageBinding35(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns the nine-slot array that the
        // private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding35(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of observable slots this binding can register, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, view, 6
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[8]
        );
        // Clears the layout tag that mapBindings used to locate this view.
        this.startFrame.setTag(null);
        this.endFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        // Makes this binding the container of the included one, so a rebind the child requests is
        // scheduled through this binding.
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.stickerBinding = (ChatNovelBinding2) bindings[7];
        setContainedBinding(this.stickerBinding);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        setRootTag(view);
        // Listener ids are the values the two handlers switch on: 2, 4 and 5 for clicks, 1 and 3
        // for long clicks.
        this.contentClickListener = new IndexedClickListener(this, 4);
        this.bubbleClickListener = new IndexedClickListener(this, 2);
        this.avatarClickListener = new IndexedClickListener(this, 5);
        this.contentLongClickListener = new IndexedLongClickListener(this, 3);
        this.bubbleLongClickListener = new IndexedLongClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings, which is also where
        // these listeners get attached.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Each case ORs
        // in bit 1 << slot, and a true return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMessageData((ObservableField<ImageItem>) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCharacterNameText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeStickerId((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeLineSpacing((ObservableFloat) object, fieldId);
            case 5:
                return onChangeAlignment((ObservableInt) object, fieldId);
        }
        // A slot outside 0 to 5 causes no change.
        return false;
    }

    private boolean onChangeMessageData(ObservableField<ImageItem> MessageData, int fieldId) {
        // fieldId 0 means the whole observable value changed; any other property id is ignored, as
        // in every handler below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 re-reads getContentStyle and passes it to the character image
                    // binding.
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCharacterNameText(ObservableField<String> CharacterNameText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 re-reads getDisplayName into the character name label.
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLineSpacing(ObservableFloat lineSpacing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x10 re-reads getBaseFontSize into the character name binding's
                    // setFontSize.
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAlignment(ObservableInt alignment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x20 re-reads getFontIndex, which is passed to the character name
                    // binding's setColor.
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStickerId(ObservableField<Integer> stickerId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x8 re-reads getTextColor, which sets imageView's image resource.
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 re-reads getAvatarVisible, which sets imageView's visibility.
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so each included binding uses the same lifecycle owner as this one.
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.stickerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the two variable ids this layout accepts; any other id returns false so
        // the caller can tell the variable does not belong here.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setMessage((ChatNovelItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatNovelReaderCallbacks ViewModel) {
        // Read by the name binding's style step and by the click handlers; bit 0x40 re-applies
        // only that style step.
        this.secondModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessage(ChatNovelItemViewModel Message) {
        // Bit 0x80 forces every model-derived value to be re-read and moves all six observable
        // registrations onto the new message's fields.
        this.firstModel = Message;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or any included one still has work to apply.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.stickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x100 alone is enough because every mask tested in
            // executeBindings includes it.
            this.dirtyFlags = 0x100L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.stickerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String characterNameTextLabel = null;
        // Both models are read once, so the whole pass works with one consistent pair.
        ChatNovelReaderCallbacks viewModelModel = this.secondModel;
        boolean stickerFlag = false;
        Integer textColor1 = null;
        ChatNovelItemViewModel messageModel = this.firstModel;
        float characterNameTextFontSize = 0;
        int characterNameTextColor = 0;
        ChatNovelStickerMessageModel boundModel = null;
        boolean selectedAvatarSelected = false;
        ImageItem messageDataModel = null;

        // 0x1BF is every bit except 0x40, so a callbacks-only change skips all model reads.
        // Example: setMessage sets 0x80, which matches every sub-mask below, so all fields are
        // re-read. The later 0x140 style step does not run.
        if ((dirtyFlags & 0x1BFL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<ImageItem> MessageData = messageModel != null ? messageModel.getContentStyle() : null;
                // Moves the slot 0 listener to this observable; with no message null is passed,
                // which drops the listener and leaves messageDataModel null.
                updateRegistration(0, MessageData);

                if (MessageData != null) {
                    messageDataModel = MessageData.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean Selected = messageModel != null ? messageModel.getAvatarVisible() : null;
                updateRegistration(1, Selected);

                if (Selected != null) {
                    selectedAvatarSelected = Selected.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> CharacterNameText = messageModel != null ? messageModel.getDisplayName() : null;
                updateRegistration(2, CharacterNameText);

                if (CharacterNameText != null) {
                    characterNameTextLabel = CharacterNameText.get();
                }
            }
            // These values are read directly, not observed, so they refresh only when the message
            // is set or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                if (messageModel != null) {
                    // read message.forceCensorContent
                    stickerFlag = messageModel.isForceCensorContent();
                    // read message.model
                    ChatNovelMessageModel MessageModel = messageModel.getMessageModel();

                    if (MessageModel != null) {
                        // The message model must be a ChatNovelStickerMessageModel or null; any
                        // other type fails this cast.
                        boundModel = ((ChatNovelStickerMessageModel) MessageModel);
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // textColor1 stays null when there is no message or no field.
                ObservableField<Integer> TextColor = messageModel != null ? messageModel.getTextColor() : null;
                updateRegistration(3, TextColor);

                if (TextColor != null) {
                    textColor1 = TextColor.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read message.baseFontSize
                ObservableFloat BaseFontSize = messageModel != null ? messageModel.getBaseFontSize() : null;
                updateRegistration(4, BaseFontSize);

                if (BaseFontSize != null) {
                    characterNameTextFontSize = BaseFontSize.get();
                }
            }
            if ((dirtyFlags & 0x1A0L) != 0) {
                ObservableInt Alignment = messageModel != null ? messageModel.getFontIndex() : null;
                updateRegistration(5, Alignment);

                if (Alignment != null) {
                    characterNameTextColor = Alignment.get();
                }
            }
        }

        // The listeners never change for this binding, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.startFrame.setOnLongClickListener(this.bubbleLongClickListener);
            this.startFrame.setOnClickListener(this.bubbleClickListener);
            this.contentFrame.setOnLongClickListener(this.contentLongClickListener);
            this.contentFrame.setOnClickListener(this.contentClickListener);
            this.imageView.setOnClickListener(this.avatarClickListener);
        }
        if ((dirtyFlags & 0x1A0L) != 0) {

            // The fontIndex value read from slot 5 is what the name binding receives as its color.
            this.characterNameBinding.setColor(characterNameTextColor);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The name binding receives the reader callbacks as its style.
            this.characterNameBinding.setStyle(viewModelModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.characterNameBinding.setLabel(characterNameTextLabel);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterNameBinding.setFontSize(characterNameTextFontSize);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The whole message goes to the name binding, the forced-censor flag to the image
            // binding and the cast model to the sticker binding.
            this.characterNameBinding.setSizeModel(messageModel);
            this.characterImageBinding.setFlag(stickerFlag);
            this.stickerBinding.setChatNovel(boundModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterImageBinding.setViewModel(messageDataModel);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Example: a change of getTextColor sets only 0x8, so this is the only view step that
            // runs, using the Integer the field now holds, which may be null.
            ImageBindingAdapter.setImageResource(this.imageView, textColor1);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.imageView, selectedAvatarSelected);
        }
        // Runs the included bindings now, so values set above reach their views in this pass
        // rather than a later one.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.stickerBinding);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Models are read at click time; with no callbacks set, a click does nothing.
        ChatNovelReaderCallbacks callback = this.secondModel;
        ChatNovelItemViewModel model = this.firstModel;

        switch (sourceId) {
            // 2 is a startFrame click, 4 a contentFrame click and 5 an imageView click, matching
            // the listeners attached in executeBindings.
            case 2:
                if (callback != null) {
                    callback.onItemClick(model);
                }
                break;
            case 4:
                if (callback != null) {
                    callback.onItemBound(model);
                }
                break;
            case 5:
                if (callback != null) {
                    callback.onItemUnbound(model);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onIndexedLongClick(int localFieldId, View view) {
        ChatNovelReaderCallbacks callback = this.secondModel;
        ChatNovelItemViewModel model = this.firstModel;
        // Stays false when no callbacks are set or the id is not 1 or 3.
        boolean onIndexedLongClickResult = false;

        switch (localFieldId) {
            // 1 comes from startFrame and 3 from contentFrame; both return what isItemVisible
            // answers for the current message.
            case 1:
                if (callback != null) {
                    onIndexedLongClickResult = callback.isItemVisible(model);
                }
                break;
            case 3:
                if (callback != null) {
                    onIndexedLongClickResult = callback.isItemVisible(model);
                }
                break;
            default:
                break;
        }
        return onIndexedLongClickResult;
    }
}
