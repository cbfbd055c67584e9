/*
 * Binds a chat novel message row to a ChatNovelReaderCallMessageViewModel item and a
 * ChatNovelReaderCallbacks object. The row has an avatar and three included child bindings: name,
 * character image and call content. Each setter and each observable change sets its own bit in
 * dirtyFlags and requests a rebind. executeBindings then takes the bits under the lock, re-reads
 * only the affected observables, re-registers them as local fields 0 to 5, pushes the values into
 * the avatar and the children, and finally runs the children's bindings. Clicks and long clicks
 * come back through indexed listeners and are forwarded to the callbacks object together with the
 * current item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

/**
 * navModel, panelModel, rightPanel and leftPanel are not declared here; they are inherited from
 * FramePairBinding and written or read directly by this class.
 */
public class ChatNovelReaderMessageBinding extends FramePairBinding implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    /**
     * Three include slots (name, character image, call content) out of eight mapped view
     * positions; the include layout ids are resource ids and stay as they are.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEW_ID_MAP;
    private final ConstraintLayout rootLayout;
    /**
     * The three child bindings come from mapBindings slots 5, 6 and 7, matching the include table
     * in the static block.
     */
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final LinearLayout contentLayout;
    private final ValueSelectorBinding readerContentBinding;
    private final ImageView avatarView;
    /**
     * Listener ids: 1 is the long click, 2 the right panel click and 3 the avatar click. clickItem
     * switches on 2 and 3 only.
     */
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener readerClickListener;
    /**
     * Bits 0x1 to 0x20 stand for the observables at local fields 0 to 5, 0x40 for the callbacks
     * object, 0x80 for the item and 0x100 for a full rebind. The flags are read and written only
     * inside synchronized (this).
     */
    private long dirtyFlags;

    static {
        // Each call maps an include slot to the bindings index where that child's binding is
        // stored: slot 1 to 5, slot 2 to 6 and slot 3 to 7.
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_reader_message_content_call"}, new int[]{7}, new int[]{2131558516});
        // No id-only views are looked up here, so every bound view comes from the include and tag
        // mapping.
        VIEW_ID_MAP = null;
    }

    /**
     * mapBindings walks the view tree for 8 positions and returns them as an array in the index
     * order the private constructor reads.
     */
    public ChatNovelReaderMessageBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_ID_MAP));
    }    private ChatNovelReaderMessageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 6 is the count of observable local fields, 0 to 5. The FrameLayouts at indices 2 and
        // 1 go to the superclass in that order.
        super(component, view, 6
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                );
        // All bits set so that anything that reads the flags before invalidateAll runs treats
        // every binding as stale.
        this.dirtyFlags = -1L;
        // Each tag is cleared once its view has been stored, so the tag used for mapping is not
        // left on the view.
        this.rightPanel.setTag(null);
        this.leftPanel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        // setContainedBinding ties the child to this binding, so the child's changes are reported
        // here.
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        this.setContainedBinding(this.characterImageBinding);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.readerContentBinding = (ValueSelectorBinding) bindings[7];
        this.setContainedBinding(this.readerContentBinding);
        this.avatarView = (ImageView) bindings[4];
        this.avatarView.setTag(null);
        this.setRootTag(view);
        // listeners
        this.longClickListener = new IndexedLongClickListener(this, 1);
        this.readerClickListener = new IndexedClickListener(this, 2);
        this.clickListener = new IndexedClickListener(this, 3);
        // Runs last because it calls invalidateAll on each child; calling it before the child
        // fields are assigned would dereference null.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Included bindings keep their own lifecycle owner, so each one must be passed the owner
        // explicitly or its LiveData bindings never update.
        super.setLifecycleOwner(owner);
        characterNameBinding.setLifecycleOwner(owner);
        characterImageBinding.setLifecycleOwner(owner);
        readerContentBinding.setLifecycleOwner(owner);
    }

    /**
     * Pending when any bit of this binding is set or any child has work left. The lock is released
     * before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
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
        if (readerContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask tested in
            // executeBindings contains 0x100, so a full rebind covers every other bit.
            this.dirtyFlags = 0x100L;
        }
        // Each child starts its own full rebind; its bound values still arrive from this binding's
        // executeBindings.
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        readerContentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x40 covers only the style passed to the children and the object the click handlers
     * call.
     */
    public void setReaderViewModel(@Nullable ChatNovelReaderCallbacks ReaderViewModel) {
        this.navModel = ReaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        // Notifies with id 69, the same id that setVariable routes to this setter.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x80 tells executeBindings to re-read every observable from the new item and to move the
     * field registrations over to it.
     */
    public void setMessageItem(@Nullable ChatNovelReaderCallMessageViewModel MessageItem) {
        this.panelModel = MessageItem;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        // Notifies with id 135, the id setVariable routes to this setter.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 69 or 135, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (69 == variableId) {
            setReaderViewModel((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setMessageItem((ChatNovelReaderCallMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 display name, 1
        // content style, 2 avatar visibility, 3 text color, 4 font size and 5 font index.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeObservableCharacter((ObservableField<ImageItem>) object, fieldId);
            case 2 :
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeObservableInteger((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeObservableFloat((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeObservableInt((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed; other property ids are ignored and do not
     * trigger a rebind.
     */
    private boolean onChangeObservableCharacter(ObservableField<ImageItem> ObservableCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other handlers follow the same rule, each setting its own bit: name 0x1, character 0x2,
     * avatar visibility 0x4, integer 0x8, float 0x10 and int 0x20.
     */
    private boolean onChangeObservableName(ObservableField<String> ObservableName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableBoolean(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableInteger(ObservableField<Integer> ObservableInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableFloat(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableInt(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the item or an observable is null: null, false, 0 and 0f are then
        // written to the children and the avatar.
        String androidXDatabindingObservableName = null;
        ImageItem androidXDatabindingObservableCharacter = null;
        Integer androidXDatabindingObservableAvatarId = null;
        boolean viewModelCensor = false;
        // Both models are read once into locals, so the whole pass works on one pair even if a
        // setter runs meanwhile.
        ChatNovelReaderCallbacks readerViewModel = navModel;
        float androidXDatabindingObservableFontSize = 0f;
        int androidXDatabindingObservableFontIndex = 0;
        boolean androidXDatabindingObservableVisibility = false;
        // Worked case: setMessageItem alone sets 0x80. Every 0x18x mask and 0x1a0 contain 0x80, so
        // all six observables are re-read and re-registered. 0x140 does not contain 0x80, so
        // setStyle and setSecondaryValue are not called again.
        ChatNovelReaderCallMessageViewModel messageItem = panelModel;

        // 0x1bf is every bit except 0x40, since the reader view model alone needs no value read
        // from the item.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Each observable is re-read when its own bit (0x1 to 0x20), a new item (0x80) or a
            // full rebind (0x100) is set. For example 0x181 = 0x100 | 0x80 | 0x1 for the name.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> messageItemName = null;
                if(messageItem != null) {
                    messageItemName = messageItem.getDisplayName();
                }
                // A null registration drops the listener on the previous item's field, so a
                // recycled row stops reacting to the old item.
                updateRegistration(0, messageItemName);
                if (messageItemName != null) {
                    androidXDatabindingObservableName = messageItemName.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<ImageItem> messageItemCharacter = null;
                if(messageItem != null) {
                    messageItemCharacter = messageItem.getContentStyle();
                }
                updateRegistration(1, messageItemCharacter);
                if (messageItemCharacter != null) {
                    androidXDatabindingObservableCharacter = messageItemCharacter.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean messageItemAvatarVisible = null;
                if(messageItem != null) {
                    messageItemAvatarVisible = messageItem.getAvatarVisible();
                }
                updateRegistration(2, messageItemAvatarVisible);
                if (messageItemAvatarVisible != null) {
                    androidXDatabindingObservableVisibility = messageItemAvatarVisible.get();
                }
            }
            // The censor flag is a plain value, not an observable, so it is refreshed only when
            // the item is replaced.
            if ((dirtyFlags & 0x180L) != 0) {
                if(messageItem != null) {
                    viewModelCensor = messageItem.isForceCensorContent();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Integer> messageItemAvatarResId = null;
                if(messageItem != null) {
                    // The Integer held by getTextColor is what is later passed to setImageResource
                    // for the avatar; it stays null when the item or the field is null.
                    messageItemAvatarResId = messageItem.getTextColor();
                }
                updateRegistration(3, messageItemAvatarResId);
                if (messageItemAvatarResId != null) {
                    androidXDatabindingObservableAvatarId = messageItemAvatarResId.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat messageItemFontSize = null;
                if(messageItem != null) {
                    messageItemFontSize = messageItem.getFontSize();
                }
                updateRegistration(4, messageItemFontSize);
                if (messageItemFontSize != null) {
                    // ObservableFloat returns a primitive float, so a missing field leaves the 0f
                    // default rather than null.
                    androidXDatabindingObservableFontSize = messageItemFontSize.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt messageItemColor = null;
                if(messageItem != null) {
                    messageItemColor = messageItem.getFontIndex();
                }
                updateRegistration(5, messageItemColor);
                if (messageItemColor != null) {
                    androidXDatabindingObservableFontIndex = messageItemColor.get();
                }
            }
        }
        // Listeners are attached only on a full rebind; they read navModel and panelModel when
        // clicked, so later setters do not need to re-attach them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rightPanel.setOnLongClickListener(this.longClickListener);
            this.rightPanel.setOnClickListener(this.readerClickListener);
            this.avatarView.setOnClickListener(this.clickListener);
        }
        // The font index goes to two children: setColor on the name child and setIntValue on the
        // content child.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.characterNameBinding.setColor(androidXDatabindingObservableFontIndex);
            this.readerContentBinding.setIntValue(androidXDatabindingObservableFontIndex);
        }
        // 0x140 means a new callbacks object or a full rebind. The same object is passed to both
        // the name and the content child.
        if ((dirtyFlags & 0x140L) != 0) {
            this.characterNameBinding.setStyle(readerViewModel);
            this.readerContentBinding.setSecondaryValue(readerViewModel);
        }
        // Worked case: if only the display name changes, dirtyFlags is 0x1. Only the 0x181 read
        // above and this setLabel run, and then the children are flushed.
        if ((dirtyFlags & 0x181L) != 0) {
            this.characterNameBinding.setLabel(androidXDatabindingObservableName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.characterNameBinding.setFontSize(androidXDatabindingObservableFontSize);
        }
        // 0x180 means the item was replaced or a full rebind ran. The whole item goes to two
        // children, and the plain censor flag goes to the image child.
        if ((dirtyFlags & 0x180L) != 0) {
            this.characterNameBinding.setSizeModel(messageItem);
            this.characterImageBinding.setFlag(viewModelCensor);
            this.readerContentBinding.setPrimaryValue(messageItem);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.characterImageBinding.setViewModel(androidXDatabindingObservableCharacter);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The avatar gets the Integer read from getTextColor, which may be null when no item
            // is set.
            ImageBindingAdapter.setImageResource(this.avatarView, androidXDatabindingObservableAvatarId);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // When the item or its visibility field is null, false is passed.
            ViewBindingAdapters.setVisibleIfTrue(this.avatarView, androidXDatabindingObservableVisibility);
        }
        // Children are flushed last, so the values set above are applied in this same pass and not
        // a frame later.
        executeBindingsOn(this.characterNameBinding);
        executeBindingsOn(this.characterImageBinding);
        executeBindingsOn(this.readerContentBinding);
    }

    /**
     * The return value tells the view whether the long click was consumed, and it is false when no
     * callbacks object is set. The index is not checked, since only id 1 uses this path.
     */
    @Override
    public final boolean onIndexedLongClick(int index, View view) {
        ChatNovelReaderCallbacks navModel = this.navModel;
        ChatNovelReaderCallMessageViewModel panelModel = this.panelModel;
        boolean navModelIsItemVisible = false;
        // The item is passed even when it is null; only the callbacks object is checked.
        if (navModel != null) {
            navModelIsItemVisible = navModel.isItemVisible(panelModel);
        }
        return navModelIsItemVisible;
    }

    /**
     * Id 2 comes from the right panel and id 3 from the avatar. Any other id falls through and
     * does nothing.
     */
    @Override
    public final void clickItem(int index, View view) {
        switch(index) {
            case 2: {
                ChatNovelReaderCallbacks navModel = this.navModel;
                ChatNovelReaderCallMessageViewModel panelModel = this.panelModel;
                // As with the long click, a null item is still forwarded, and the click does
                // nothing without a callbacks object.
                if (navModel != null) {
                    navModel.onItemClick(panelModel);
                }
                break;
            }
            case 3: {
                ChatNovelReaderCallbacks navModel = this.navModel;
                ChatNovelReaderCallMessageViewModel panelModel = this.panelModel;
                if (navModel != null) {
                    navModel.onItemUnbound(panelModel);
                }
                break;
            }
        }
    }
}
