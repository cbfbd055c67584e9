/*
 * Binds a typing-indicator row: it reads values from the item (countModel), pushes them into two
 * included bindings and the avatar view, and sends content-frame clicks to stateModel. Setters and
 * observable callbacks set bits in dirtyFlags under the object lock and then request a rebind.
 * executeBindings takes a snapshot of those bits, clears them, re-registers each observable on
 * local slots 0 to 3, and applies only the updates whose mask meets the snapshot. Every mask
 * contains 0x40, so invalidateAll refreshes everything. The included bindings run after this
 * binding's own updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel;

/**
 * Binds a typing-indicator row. Its avatar image and censor flag are plain values, so they refresh
 * only when the countModel is replaced.
 */
public class ChatNovelTypingMessageBinding extends FrameRelativeImageBinding implements IndexedClickListener.ClickHandler {

    /**
     * Two includes (name and character image) and one id-only view, slot 6, passed to the parent
     * as its image view.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Lets mapBindings place the view found by its id into bindings[6].
     */
    private static final SparseIntArray VIEW_ID_MAP;
    private final ConstraintLayout rootLayout;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final ImageView avatarView;
    private final View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 display name, 0x2 typing-dots count, 0x4 content style, 0x8 font index,
     * 0x10 stateModel, 0x20 countModel, 0x40 full rebind.
     */
    private long dirtyFlags;

    static {
        // Each include is hosted by the view in slot 1 or 2, and its child binding is stored in
        // slot 4 or 5 respectively.
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{4}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{5}, new int[]{2131558493});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131363185, 6);
    }

    public ChatNovelTypingMessageBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEW_ID_MAP));
    }    private ChatNovelTypingMessageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The parent receives four observable slots, matching the local field ids 0 to 3 used in
        // onFieldChange.
        super(component, view, 4
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[6]
                );
        // Every bit stays pending until invalidateAll at the end of the constructor replaces them
        // with 0x40.
        this.dirtyFlags = -1L;
        this.contentFrame.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[4];
        // Registers the include as a child of this binding, so hasPendingBindings and
        // executeBindings below can reach it.
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[5];
        this.setContainedBinding(this.characterImageBinding);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.setRootTag(view);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Must run last, because the pass it schedules touches every view and the listener
        // assigned above.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The included bindings need the owner forwarded themselves; it is not inherited.
        super.setLifecycleOwner(owner);
        characterNameBinding.setLifecycleOwner(owner);
        characterImageBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first; a child can still have pending work when this
        // one is clean.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit here; 0x10 and 0x20 mark the two variables and 0x1 to
            // 0x8 the observables.
            this.dirtyFlags = 0x40L;
        }
        // Children are invalidated too, so a full rebind also refreshes the included layouts.
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Sets bit 0x10, which only restyles the name; the click listener reads the field at click
     * time.
     */
    public void setViewModel(@Nullable ChatNovelReaderCallbacks ViewModel) {
        this.stateModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        // 69 is the id that setVariable maps back to this setter.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable ChatNovelReaderTypingMessageViewModel Item) {
        // A null item is allowed; executeBindings then binds a null name, zero counts, a null
        // avatar image and no censor.
        this.countModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves every field unchanged and returns false.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setItem((ChatNovelReaderTypingMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 name, 1 typing dots,
        // 2 content style, 3 font index.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeObservableCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeObservableCharacter((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeObservableAvatarId((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableCharacter(ObservableField<ImageItem> ObservableCharacter, int fieldId) {
        // Field id 0 signals that the whole value changed; any other id returns false and marks
        // nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableCount(ObservableInt ObservableCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableName(ObservableField<String> ObservableName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableAvatarId(ObservableInt ObservableAvatarId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear under the lock; a change that arrives mid-pass gets a new rebind.
            this.dirtyFlags = 0;
        }
        // Both variables are read into locals once, so one pass uses a consistent pair even if a
        // setter runs meanwhile.
        ChatNovelReaderCallbacks stateModel = this.stateModel;
        boolean androidXDatabindingObservableIsCensor = false;
        ImageItem avatarImage = null;
        String androidXDatabindingObservableName = null;
        ChatNovelReaderTypingMessageViewModel countModel = this.countModel;
        int androidXDatabindingObservableCount = 0;
        int androidXDatabindingObservableFontIndex = 0;
        ImageItem androidXDatabindingObservableCharacter = null;

        // 0x6f is every bit except 0x10. For example 0x62 = 0x40 | 0x20 | 0x2 for the image size.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 is full, item and name. The name is re-read when the item is replaced or its
            // display-name observable fires.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> itemName = null;
                if(countModel != null) {
                    itemName = countModel.getDisplayName();
                }
                // Registering null when there is no item drops the listener left on a previous
                // item's observable.
                updateRegistration(0, itemName);
                if (itemName != null) {
                    androidXDatabindingObservableName = itemName.get();
                }
            }
            // 0x60 is item or full only, because these two values come from plain getters with no
            // observable behind them.
            if ((dirtyFlags & 0x60L) != 0) {
                if(countModel != null) {
                    avatarImage = countModel.getBubbleStyle();
                    androidXDatabindingObservableIsCensor = countModel.isForceCensorContent();
                }
            }
            // The typing-dots count is applied below as the avatar's image size.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt itemImageSize = null;
                if(countModel != null) {
                    itemImageSize = countModel.getTypingDots();
                }
                updateRegistration(1, itemImageSize);
                if (itemImageSize != null) {
                    androidXDatabindingObservableCount = itemImageSize.get();
                }
            }
            // The content style observable feeds the character-image include.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<ImageItem> itemCharacter = null;
                if(countModel != null) {
                    itemCharacter = countModel.getContentStyle();
                }
                updateRegistration(2, itemCharacter);
                if (itemCharacter != null) {
                    androidXDatabindingObservableCharacter = itemCharacter.get();
                }
            }
            // The font index observable is applied below as the name color.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt itemColor = null;
                if(countModel != null) {
                    itemColor = countModel.getFontIndex();
                }
                updateRegistration(3, itemColor);
                if (itemColor != null) {
                    androidXDatabindingObservableFontIndex = itemColor.get();
                }
            }
        }
        // The click listener is set only on a full rebind, because it reads countModel and stateModel
        // lazily.
        if ((dirtyFlags & 0x40L) != 0) {
            this.contentFrame.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.characterNameBinding.setColor(androidXDatabindingObservableFontIndex);
        }
        // 0x50 is full or stateModel; a stateModel change alone restyles only the name.
        if ((dirtyFlags & 0x50L) != 0) {
            this.characterNameBinding.setStyle(stateModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.characterNameBinding.setLabel(androidXDatabindingObservableName);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The name include receives the whole item as its size model, besides the separate
            // label and color values.
            this.characterNameBinding.setSizeModel(countModel);
            this.characterImageBinding.setFlag(androidXDatabindingObservableIsCensor);
            // The avatar image is reloaded only when the countModel changes, not when an observable
            // fires.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarView, avatarImage, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.characterImageBinding.setViewModel(androidXDatabindingObservableCharacter);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // For example, a typing-dots change sets only 0x2. It passes 0x6f and 0x62, fails
            // every other mask, and so this line is the only view update in that pass.
            ImageBindingAdapter.setImageSize(this.avatarView, androidXDatabindingObservableCount);
        }
        // Children run after their setters above, so they bind the values just pushed into them.
        executeBindingsOn(this.characterNameBinding);
        executeBindingsOn(this.characterImageBinding);
    }

    @Override
    public final void clickItem(int index, View view) {
        // Both are read when the click happens. A null stateModel ignores the click, and a null
        // item is passed on as it is.
        ChatNovelReaderTypingMessageViewModel countModel = this.countModel;
        ChatNovelReaderCallbacks navModel = this.stateModel;
        if (navModel != null) {
            navModel.onItemClick(countModel);
        }
    }
}
