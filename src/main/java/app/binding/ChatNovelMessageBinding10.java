/*
 * Binds one chat-novel message row. A ChatNovelItemViewModel (firstModel) and a
 * ChatNovelReaderCallbacks (secondModel) are pushed into an avatar ImageView, click listeners and
 * three included child bindings for name, image and unsupported content. Setters and observable
 * changes only OR a bit into mDirtyFlags and request a rebind. executeBindings later takes the
 * flags under the lock, re-reads and re-registers only the observables whose bits are set, writes
 * the values into views and children, and then runs the children's own bindings. Clicks come back
 * through indexed listeners and are forwarded to the callbacks together with the current message.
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
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Implements both listener interfaces so that each indexed listener created in the constructor
 * calls back here with its own index.
 */
public class ChatNovelMessageBinding10 extends TwoFrameAltBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Describes which mapped views host included layouts and which slots their child bindings
     * fill; it is built once in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 4 of the mapped array; it hosts the included unsupported-content layout and gets its
     * own click and long-click listeners.
     */
    private final FrameLayout contentContainer;

    private final View.OnClickListener avatarClickListener;

    private final View.OnLongClickListener avatarLongClickListener;

    /**
     * Child binding from slot 7 that receives the font-index value through setValue.
     */
    private final IntegerValueBinding contentUnsupportedLayout;

    private final ImageView avatarView;

    private final View.OnClickListener contentClickListener;

    private final View.OnClickListener contentContainerClickListener;

    private final View.OnLongClickListener contentLongClickListener;

    /**
     * Child binding from slot 6 that receives the content-style image and the left-aligned flag.
     */
    private final CharacterImageBinding characterImageLayout;

    private final ConstraintLayout constraintRoot;

    /**
     * Child binding from slot 5 that receives name, colour, font size, style callbacks and the
     * whole message.
     */
    private final StyledTextBinding characterNameLayout;

    /**
     * Bits: 0x1 name, 0x2 content style, 0x4 avatar visibility, 0x8 text colour, 0x10 font size,
     * 0x20 font index (the six observables), 0x40 callbacks, 0x80 message, 0x100 full invalidate.
     * invalidateAll assigns 0x100 outright, so the -1 start value does not survive the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the eight slots that mapBindings fills below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 hosts the character-name layout, and its binding lands in slot 5.
        sIncludes.setIncludes(
            1,
            new String[] {
                "chat_novel_message_character_name"
            },
            new int[] {
                5
            },
            new int[] {
                2131558494
            }
        );
        // The view in slot 2 hosts the character-image layout, whose binding goes to slot 6.
        sIncludes.setIncludes(
            2,
            new String[] {
                "chat_novel_message_character_image"
            },
            new int[] {
                6
            },
            new int[] {
                2131558493
            }
        );
        // The view in slot 4 hosts the unsupported-content layout, whose binding goes to slot 7.
        sIncludes.setIncludes(
            4,
            new String[] {
                "chat_novel_message_content_unsupported"
            },
            new int[] {
                7
            },
            new int[] {
                2131558506
            }
        );
        // No views are looked up by id; every view comes from tags or includes.
        sViewsWithIds = null;
    }

    public ChatNovelMessageBinding10(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // mapBindings walks the view tree once and fills an eight-slot array with tagged views and
        // included bindings; the private constructor then casts each slot to its type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding10(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The six matches the observable slots 0 to 5 that executeBindings registers; slots 2 and
        // 1 become the two frames.
        super(
            bindingComponent,
            root,
            6,
            (FrameLayout) bindings[2],
            (FrameLayout) bindings[1]
        );
        // Tags have done their job once mapBindings has found these views, so they are cleared.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.characterNameLayout = (StyledTextBinding) bindings[5];
        // Registers the child as contained, so its rebind requests and pending state are tied to
        // this binding.
        setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageLayout);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.contentContainer = (FrameLayout) bindings[4];
        this.contentContainer.setTag(null);
        this.contentUnsupportedLayout = (IntegerValueBinding) bindings[7];
        setContainedBinding(this.contentUnsupportedLayout);
        setRootTag(root);
        // Each listener's index selects the case in clickItem or onIndexedLongClick: 3 calls
        // onItemUnbound, 2 calls onItemClick, 5 calls onItemBound, and 4 and 1 call isItemVisible.
        this.avatarClickListener = new IndexedClickListener(this, 3);
        this.contentClickListener = new IndexedClickListener(this, 2);
        this.contentContainerClickListener = new IndexedClickListener(this, 5);
        this.avatarLongClickListener = new IndexedLongClickListener(this, 4);
        this.contentLongClickListener = new IndexedLongClickListener(this, 1);
        // Sets only 0x100, which every mask in executeBindings includes, so the first pass reads
        // everything and attaches the listeners.
        invalidateAll();
    }

    /**
     * A fieldId of 0 means the whole observable changed. Any other property id is ignored and
     * returns false, so no rebind is requested.
     */
    private boolean onChangeMessageData(ObservableField<ImageItem> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeCharacterName(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeImageScale(ObservableFloat field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeVisibility(ObservableInt field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeCount(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeIsSelf(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 display name, 1 content style, 2
        // avatar visibility, 3 text colour, 4 font size, 5 font index.
        switch (localFieldId) {
            case 0:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeMessageData((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return onChangeIsSelf((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeImageScale((ObservableFloat) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to each included child so their lifecycle-aware bindings follow the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameLayout.setLifecycleOwner(lifecycleOwner);
        this.characterImageLayout.setLifecycleOwner(lifecycleOwner);
        this.contentUnsupportedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The two ids match those passed to notifyPropertyChanged by the setters. Any other id
        // returns false, telling the caller the variable was not taken.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setMessage((ChatNovelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String characterNameJavaLangObjectNullString = null;
        ChatNovelReaderCallbacks viewmodelCallbacks = this.secondModel;
        java.lang.Integer viewModelCountUnboxedNullCountJava = null;
        boolean viewModelIsSelf = false;
        ObservableField<java.lang.String> characterName = null;
        ChatNovelItemViewModel message = this.firstModel;
        ImageItem messageDataValueNull = null;
        float viewModelImageScale = 0;
        int viewModelVisibility = 0;
        boolean viewModelIsDisabled = false;
        // 0x1bf is every bit except 0x40. Setting only the callbacks (0x40) skips all observable
        // reads and falls through to setStyle through 0x140.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // Each inner mask is 0x180 plus one observable bit. A new message or a full invalidate
            // re-reads everything, while a change in the name alone (0x1) re-reads only the name.
            // updateRegistration moves the listener to the current observable, or drops it when
            // the message is null.
            if ((dirtyFlags & 0x181L) != 0) {
                characterName = (message != null) ? message.getDisplayName() : null;
                updateRegistration(0, characterName);

                if (characterName != null) {
                    characterNameJavaLangObjectNullString = characterName.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<ImageItem> messageData = null;
                messageData = (message != null) ? message.getContentStyle() : null;
                updateRegistration(1, messageData);

                if (messageData != null) {
                    messageDataValueNull = messageData.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean isSelf = null;
                isSelf = (message != null) ? message.getAvatarVisible() : null;
                updateRegistration(2, isSelf);

                if (isSelf != null) {
                    viewModelIsSelf = isSelf.get();
                }
            }
            // isLeftAligned is a plain getter with no registration, so it is refreshed only when
            // the message is set or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                if (message != null) {
                    viewModelIsDisabled = message.isLeftAligned();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<java.lang.Integer> count = null;
                count = (message != null) ? message.getTextColor() : null;
                updateRegistration(3, count);

                if (count != null) {
                    viewModelCountUnboxedNullCountJava = count.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat imageScale = null;
                imageScale = (message != null) ? message.getFontSize() : null;
                updateRegistration(4, imageScale);

                if (imageScale != null) {
                    viewModelImageScale = imageScale.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt visibility = null;
                visibility = (message != null) ? message.getFontIndex() : null;
                updateRegistration(5, visibility);

                if (visibility != null) {
                    viewModelVisibility = visibility.get();
                }
            }
        }
        // setMessage and setViewModel never set 0x100. The listeners read firstModel and
        // secondModel at click time, so they still act on the latest values.
        if ((dirtyFlags & 0x100L) != 0) {
            // listeners are attached only on the initial full binding

            this.leftFrame.setOnLongClickListener(this.contentLongClickListener);
            this.leftFrame.setOnClickListener(this.contentClickListener);
            this.avatarView.setOnClickListener(this.avatarClickListener);
            this.contentContainer.setOnLongClickListener(this.avatarLongClickListener);
            this.contentContainer.setOnClickListener(this.contentContainerClickListener);
        }
        // The font-index value feeds both the name colour and the unsupported layout's value; it
        // stays 0 when there is no message.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterNameLayout.setColor(viewModelVisibility);
            this.contentUnsupportedLayout.setValue(viewModelVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Runs on 0x140, so new callbacks reach the name layout without touching the message
            // data.
            this.characterNameLayout.setStyle(viewmodelCallbacks);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterNameLayout.setLabel(characterNameJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterNameLayout.setFontSize(viewModelImageScale);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The name layout receives the whole message, not just one field.
            this.characterNameLayout.setSizeModel(message);
            this.characterImageLayout.setFlag(viewModelIsDisabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.characterImageLayout.setViewModel(messageDataValueNull);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The tint is an Integer that is null when there is no message or the colour field is
            // null.
            ImageBindingAdapter.setImageTint(this.avatarView, viewModelCountUnboxedNullCountJava);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.avatarView, viewModelIsSelf);
        }
        // Children run after this pass has set their variables, so they draw the new values in the
        // same frame.
        executeBindingsOn(this.characterNameLayout);
        executeBindingsOn(this.characterImageLayout);
        executeBindingsOn(this.contentUnsupportedLayout);
    }

    /**
     * requestRebind schedules executeBindings rather than running it, so calling setMessage right
     * after coalesces into one pass.
     */
    public void setViewModel(ChatNovelReaderCallbacks ViewModel) {
        this.secondModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessage(ChatNovelItemViewModel Message) {
        this.firstModel = Message;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work in any child too, so a caller that flushes bindings also covers the
     * included layouts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (contentUnsupportedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs. This is safe because 0x100 alone already passes every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        characterNameLayout.invalidateAll();
        characterImageLayout.invalidateAll();
        contentUnsupportedLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Both indexes return whatever isItemVisible returns for the current message. With no
     * callbacks set the result is false, so the long press is not consumed.
     */
    @Override
    public final boolean onIndexedLongClick(int protoIndex, View v) {
        switch(protoIndex) {
            case 4: {
                ChatNovelReaderCallbacks viewModel1 = this.secondModel;
                ChatNovelItemViewModel viewModel3 = this.firstModel;

                boolean viewModelJavaLangObjectNull = (viewModel1 != null);
                if (viewModelJavaLangObjectNull) {

                    return viewModel1.isItemVisible(viewModel3);
                }
                return false;
            }
            case 1: {
                ChatNovelReaderCallbacks viewModel = this.secondModel;
                ChatNovelItemViewModel viewModel2 = this.firstModel;

                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    return viewModel.isItemVisible(viewModel2);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * With no callbacks set, a click does nothing. Each case passes firstModel, which may be null.
     */
    @Override
    public final void clickItem(int protoIndex, View v) {
        switch(protoIndex) {
            case 2: {
                ChatNovelReaderCallbacks viewModel = this.secondModel;
                ChatNovelItemViewModel viewModel2 = this.firstModel;

                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onItemClick(viewModel2);
                }
                break;
            }
            case 5: {
                ChatNovelReaderCallbacks viewModel1 = this.secondModel;
                ChatNovelItemViewModel viewModel3 = this.firstModel;

                boolean viewModelJavaLangObjectNull1 = (viewModel1 != null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.onItemBound(viewModel3);
                }
                break;
            }
            case 3: {
                ChatNovelReaderCallbacks viewModel = this.secondModel;
                ChatNovelItemViewModel viewModel2 = this.firstModel;

                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onItemUnbound(viewModel2);
                }
                break;
            }
        }
    }
}
