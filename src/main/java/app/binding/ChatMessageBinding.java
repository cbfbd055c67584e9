/*
 * Binds one chat message row: a root ConstraintLayout with three containers, an avatar ImageView,
 * and three included bindings for the character name, the character image and the message content.
 * setMessage and setActionHandler store the two variables. Six observables read from the message
 * are registered as local fields 0 to 5, and a change to any one of them sets its own dirty bit.
 * executeBindings reads only the values whose bits are set, pushes them into the includes and the
 * avatar, and then runs each include's own bindings. The two clicks and the long click read the
 * handler and the message at event time and pass the message to the handler.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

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

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedLongClickListener;

/**
 * 聊天小说 消息
 */
public class ChatMessageBinding extends FrameRowBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        // Slots 1, 2 and 3 of the layout each hold one include. Their bindings land at indices 5,
        // 6 and 7 of the mapped array, which the constructor casts to the name, image and content
        // bindings.
        sIncludes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(3, new String[]{"chat_novel_reader_message_content_call"}, new int[]{7}, new int[]{R.layout.chat_novel_reader_message_content_call});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final StyledTextBinding characterNameInclude;
    @NonNull
    private final BooleanBinding characterImageInclude;
    @NonNull
    private final ValueSelectorBinding contentInclude;
    @NonNull
    private final ImageView avatarImage;
    // listeners
    @Nullable
    private final View.OnClickListener rootClickListener;
    @Nullable
    private final View.OnLongClickListener rootLongClickListener;
    @Nullable
    private final View.OnClickListener replyClickListener;

    public ChatMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has 8 entries: index 0 is the root, 1 to 3 are the containers, 4 is the
        // avatar, and 5 to 7 are the includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six observable slots handled in onFieldChange.
        // The three container views go to the superclass, which exposes them as the container
        // fields whose tags are cleared below.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            );
        // Clears the binding tags left on these views once they have been mapped.
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameInclude = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameInclude);
        this.characterImageInclude = (BooleanBinding) bindings[6];
        setContainedBinding(this.characterImageInclude);
        this.contentInclude = (ValueSelectorBinding) bindings[7];
        setContainedBinding(this.contentInclude);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new IndexedClickListener(this, 3);
        rootLongClickListener = new IndexedLongClickListener(this, 1);
        replyClickListener = new IndexedClickListener(this, 2);
        // Replaces the all-ones starting flags with the full-rebind bit 0x100, so the first pass
        // reads every value and attaches the listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 to 0x20 are the six observables in onFieldChange order, 0x40 is the
            // action handler, 0x80 the message, and 0x100 a full rebind. Each include is
            // invalidated as well, since each keeps its own flags.
            mDirtyFlags = 0x100L;
        }
        this.characterNameInclude.invalidateAll();
        this.characterImageInclude.invalidateAll();
        this.contentInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts. The includes are checked after this binding's own
        // flags.
        if (this.characterNameInclude.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageInclude.hasPendingBindings()) {
            return true;
        }
        if (this.contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameInclude.setLifecycleOwner(lifecycleOwner);
        this.characterImageInclude.setLifecycleOwner(lifecycleOwner);
        this.contentInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than 69 or 135 returns false, so the caller learns that this layout has no
        // such variable.
        if (69 == variableId) {
            setActionHandler((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setMessage((ChatNovelReaderCallMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(@Nullable ChatNovelReaderCallbacks ActionHandler) {
        this.secondaryViewModel = ActionHandler;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x140. A new handler therefore refreshes the includes'
            // style and secondary value, but triggers none of the message reads.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setMessage(@Nullable ChatNovelReaderCallMessageViewModel Message) {
        this.primaryViewModel = Message;
        synchronized(this) {
            // Bit 0x80 sits in every per-value mask below, from 0x181 to 0x1a0. A new message
            // therefore re-reads all six observables and re-registers them against the new
            // instance.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids passed to updateRegistration in
        // executeBindings, and the casts depend on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCharacterImage((ObservableField<ImageItem>) object, fieldId);
            case 2 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterName(ObservableField<String> CharacterName, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit. The five handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCharacterImage(ObservableField<ImageItem> CharacterImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColor(ObservableField<Integer> Color, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatNovelReaderCallbacks ActionHandler = this.secondaryViewModel;
        ChatNovelReaderCallMessageViewModel Message = this.primaryViewModel;
        int CountInt=0;
        java.lang.String CharacterNameValue = null;
        ImageItem CharacterImageValue = null;
        float AlphaFloat=0f;
        Integer ColorInt = null;
        boolean FlagBoolean =false;
        boolean VisibleBoolean =false;

        // 0x1bf is every bit except 0x40, so a change to the handler alone skips all message
        // reads.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> CharacterName = null;
                // A null message leaves every value at its default: null strings and image, zero
                // count and size, and false for both booleans.
                if (Message != null) {
                    // read Message.characterName
                    CharacterName = Message.getDisplayName();
                }
                // Registers the observable as local field 0, so its changes come back through
                // onChangeCharacterName. When the message is null, null is passed and any earlier
                // registration is dropped.
                updateRegistration(0, CharacterName);


                if (CharacterName != null) {
                    // read Message.characterName.get()
                    CharacterNameValue = CharacterName.get();
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<ImageItem> CharacterImage = null;
                if (Message != null) {
                    // read Message.characterImage
                    CharacterImage = Message.getContentStyle();
                }
                updateRegistration(1, CharacterImage);


                if (CharacterImage != null) {
                    // read Message.characterImage.get()
                    CharacterImageValue = CharacterImage.get();
                }
            }

            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean Visible = null;
                if (Message != null) {
                    // read Message.visible
                    Visible = Message.getAvatarVisible();
                }
                updateRegistration(2, Visible);


                if (Visible != null) {
                    // read Message.visible.get()
                    VisibleBoolean = Visible.get();
                }
            }

            // read Message.flag
            FlagBoolean = (dirtyFlags & 0x180L) != 0 && Message != null ? Message.isForceCensorContent() : false;

            // Color is an ObservableField<Integer>, so ColorInt can stay null and reach
            // setImageColor as null.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Integer> Color = null;
                if (Message != null) {
                    // read Message.color
                    Color = Message.getTextColor();
                }
                updateRegistration(3, Color);


                if (Color != null) {
                    // read Message.color.get()
                    ColorInt = Color.get();
                }
            }

            // Alpha holds the observable returned by getBaseFontSize. Its value feeds setFontSize
            // on the name include.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat Alpha = null;
                if (Message != null) {
                    // read Message.alpha
                    Alpha = Message.getBaseFontSize();
                }
                updateRegistration(4, Alpha);


                if (Alpha != null) {
                    // read Message.alpha.get()
                    AlphaFloat = Alpha.get();
                }
            }

            // Count holds getFontIndex, and its int goes to both the name include's setColor and
            // the content include's setIntValue. Example: if only this observable fires, the flags
            // are 0x20, which passes 0x1bf and 0x1a0 but no other mask, so only those two setters
            // run.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt Count = null;
                if (Message != null) {
                    // read Message.count
                    Count = Message.getFontIndex();
                }
                updateRegistration(5, Count);


                if (Count != null) {
                    // read Message.count.get()
                    CountInt = Count.get();
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind. The long click and the id 2 click both
            // go on leftContainer; the id 3 click goes on the avatar.
            this.leftContainer.setOnLongClickListener(rootLongClickListener);
            this.leftContainer.setOnClickListener(replyClickListener);
            this.avatarImage.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterNameInclude.setColor(CountInt);
            this.contentInclude.setIntValue(CountInt);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                // The handler goes to both includes whenever the handler bit or the full-rebind
                // bit is set.
                this.characterNameInclude.setStyle(ActionHandler);
                this.contentInclude.setSecondaryValue(ActionHandler);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.characterNameInclude.setLabel(CharacterNameValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                this.characterNameInclude.setFontSize(AlphaFloat);
        }
        // FlagBoolean comes from isForceCensorContent and is computed only under this same 0x180
        // mask; otherwise it is false. The whole message is also handed to the name and content
        // includes.
        if ((dirtyFlags & 0x180L) != 0) {

            this.characterNameInclude.setSizeModel(Message);
            this.characterImageInclude.setFlag(FlagBoolean);
            this.contentInclude.setPrimaryValue(Message);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                this.characterImageInclude.setViewModel(CharacterImageValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            ListBindingAdapters.setImageColor(this.avatarImage, ColorInt);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                // Avatar visibility follows getAvatarVisible. A null message or a null observable
                // passes false.
                ViewBindingAdapters.setVisibleIfTrue(this.avatarImage,  VisibleBoolean);
        }
        // Each include then applies its own pending changes, including the values just set on it.
        executeBindingsOn(characterNameInclude);
        executeBindingsOn(characterImageInclude);
        executeBindingsOn(contentInclude);
    }

    // callback impls
    public final boolean onIndexedLongClick(int id, android.view.View view) {
        ChatNovelReaderCallbacks viewModel = this.secondaryViewModel;
        ChatNovelReaderCallMessageViewModel Message = this.primaryViewModel;

        // The handler's isItemVisible result becomes the long-click result. With no handler this
        // returns false, so the event is not consumed.
        boolean ViewModelJavaLangObjectNull = (viewModel) != (null);
        return ViewModelJavaLangObjectNull ? viewModel.isItemVisible(Message) : false;
    }
    // callback impls
    public final void clickItem(int id, View view) {
        // Id 2 comes from the leftContainer click and forwards to onItemClick; id 3 comes from the
        // avatar click and forwards to onItemUnbound. The message is passed even when null, and a
        // missing handler drops the click.
        switch (id) {
            case 2: {
                ChatNovelReaderCallbacks viewModel = this.secondaryViewModel;
                ChatNovelReaderCallMessageViewModel Message = this.primaryViewModel;

                if (viewModel != null) {
                    viewModel.onItemClick(Message);
                }
                break;
            }
            case 3: {
                ChatNovelReaderCallbacks viewModel = this.secondaryViewModel;
                ChatNovelReaderCallMessageViewModel Message = this.primaryViewModel;

                if (viewModel != null) {
                    viewModel.onItemUnbound(Message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
