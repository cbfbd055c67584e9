/*
 * Binds one chat-novel text message row to a ChatNovelItemViewModel item and a
 * ChatNovelReaderCallbacks object. The row holds a name include, a character image include, a
 * content text include, an avatar frame and an avatar image. Setters and observable change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads only the affected observables, pushes their values into the included
 * bindings and views, then runs the included bindings. Bits 0x1 to 0x100 belong to the nine
 * observables, 0x200 to the callbacks object, 0x400 to the item and 0x800 to a full rebind; clicks
 * reach the callbacks object through indexed listeners.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;

/**
 * Implements both indexed listener interfaces so that one clickItem method and one
 * onIndexedLongClick method serve every clickable view, told apart by the index each listener was
 * built with.
 */
@SuppressWarnings("unchecked")
public class ChatNovelTextMessageBinding2 extends BaseThreeFrameBinding implements IndexedClickListener.ClickHandler, app.ui.listener.IndexedLongClickListener.LongClickListener {

    /**
     * Says which included layouts sit under which parent: the parent views in slots 1, 2 and 3
     * each host one include, whose binding lands in slot 5, 6 or 7 of the bindings array passed to
     * the private constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the view id messageNameFrame to slot 8 of the bindings array, which the constructor
     * hands to the base class as a LinearLayout.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        // The size 9 must match the slot count given to mapBindings and super, which is slots 0 to
        // 8.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(
            1,
            new String[] {"chat_novel_message_character_name"},
            new int[] {5},
            new int[] {R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(
            2,
            new String[] {"chat_novel_message_character_image"},
            new int[] {6},
            new int[] {R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(
            3,
            new String[] {"chat_novel_message_content_text"},
            new int[] {7},
            new int[] {R.layout.chat_novel_message_content_text});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.messageNameFrame, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Included bindings are kept so executeBindings can set their variables and flush them, and so
     * the lifecycle owner, invalidation and pending state can be passed down to them.
     */
    private final app.binding.StyledTextBinding includedCharacterName;
    private final app.binding.CharacterImageBinding includedCharacterImage;
    private final android.widget.FrameLayout avatarFrame;
    private final app.binding.TextSizeBinding includedContentText;
    private final android.widget.ImageView avatarImage;
    // listeners
    private final android.view.View.OnClickListener avatarClickListener;
    /**
     * Each listener carries the index that clickItem or onIndexedLongClick switches on: 1 and 2
     * for the top frame, 3 and 4 for the avatar frame, 5 for the avatar image.
     */
    private final android.view.View.OnClickListener nameClickListener;
    private final android.view.View.OnClickListener contentClickListener;
    private final android.view.View.OnLongClickListener avatarLongClickListener;
    private final android.view.View.OnLongClickListener nameLongClickListener;

    public ChatNovelTextMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns the nine views and included bindings by
        // slot, and the private constructor then casts each slot to its type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private ChatNovelTextMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three slots passed up become the frame fields of the base class; topFrame and
        // bottomFrame are used right after, so super must run first.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clearing the tags after mapping means the views don't keep the markers that mapBindings
        // matched on; setRootTag then marks the root with this binding.
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedCharacterName = (app.binding.StyledTextBinding) bindings[5];
        // setContainedBinding ties each include to this binding as a child; the same three
        // includes are then handled again in setLifecycleOwner, hasPendingBindings and
        // invalidateAll.
        setContainedBinding(this.includedCharacterName);
        this.includedCharacterImage = (app.binding.CharacterImageBinding) bindings[6];
        setContainedBinding(this.includedCharacterImage);
        this.avatarFrame = (android.widget.FrameLayout) bindings[3];
        this.avatarFrame.setTag(null);
        this.includedContentText = (app.binding.TextSizeBinding) bindings[7];
        setContainedBinding(this.includedContentText);
        this.avatarImage = (android.widget.ImageView) bindings[4];
        this.avatarImage.setTag(null);
        setRootTag(root);
        // listeners
        avatarClickListener = new IndexedClickListener(this, 4);
        nameClickListener = new IndexedClickListener(this, 2);
        contentClickListener = new IndexedClickListener(this, 5);
        avatarLongClickListener = new app.ui.listener.IndexedLongClickListener(this, 3);
        nameLongClickListener = new app.ui.listener.IndexedLongClickListener(this, 1);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x800 and asks for
        // the first binding pass.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemAvatar((androidx.databinding.ObservableField<app.model3.ImageItem>) object, fieldId);
            case 1 :
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemWidth((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeItemColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeItemBackground((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 7 :
                return onChangeItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeItemTextSize((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange method follows one rule. Only fieldId 0, the id carried by a whole-value
     * change, sets the bit for its slot (slot n gives 1 shifted left by n, so slot 3 gives 0x8),
     * under the lock on this, and returns true; any other fieldId returns false.
     */
    private boolean onChangeItemAvatar(androidx.databinding.ObservableField<app.model3.ImageItem> ItemAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemText(androidx.databinding.ObservableField<java.lang.String> ItemText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWidth(androidx.databinding.ObservableFloat ItemWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemColor(androidx.databinding.ObservableInt ItemColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBackground(androidx.databinding.ObservableField<java.lang.Integer> ItemBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAlpha(androidx.databinding.ObservableFloat ItemAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisibility(androidx.databinding.ObservableInt ItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTextSize(androidx.databinding.ObservableFloat ItemTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.includedContentText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((app.chatnovel.reader.ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setItem((app.chatnovel.reader.ChatNovelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change reported while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, so a null item or a null observable still yields
        // values that can be pushed to the views.
        app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
        app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
        app.model3.ImageItem itemAvatarImageItem = null;
        boolean itemIsAvatarImageVisibleBoolean = false;
        java.lang.String itemText = null;
        float itemFontSizeFloat = 0f;
        int itemPaddingInt = 0;
        boolean itemIsForceCensorContent = false;
        ChatNovelTextMessageModel itemModelAsT = null;
        java.lang.Integer itemTextColorInteger = null;
        float itemBaseFontSizeFloat = 0f;
        int itemFontIndexInt = 0;
        float itemLineSpaceFloat = 0f;
        // 0xdff covers the nine observable bits, the item bit 0x400 and the full bit 0x800, but
        // not 0x200, so a change to the callbacks object alone skips every item read below.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Each block tests its own bit plus 0xc00, so a new item or a full rebind re-reads
            // everything. updateRegistration moves the slot's listener to the observable just
            // fetched, or clears it when the item or observable is null. Example: the padding
            // ObservableInt changes, slot 4 sets 0x10, 0x10 & 0xc10 is non-zero, and only the
            // padding is re-read and sent to setLineSpacing.
            if ((dirtyFlags & 0xc01L) != 0) {
                        androidx.databinding.ObservableField<app.model3.ImageItem> itemAvatar = null;
                        if (item != null) {
                            itemAvatar = item.getContentStyle();
                        }
                        updateRegistration(0, itemAvatar);


                        if (itemAvatar != null) {
                            itemAvatarImageItem = itemAvatar.get();
                        }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                        androidx.databinding.ObservableBoolean itemIsAvatarImageVisible = null;
                        if (item != null) {
                            itemIsAvatarImageVisible = item.getAvatarVisible();
                        }
                        updateRegistration(1, itemIsAvatarImageVisible);


                        if (itemIsAvatarImageVisible != null) {
                            itemIsAvatarImageVisibleBoolean = itemIsAvatarImageVisible.get();
                        }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> itemDisplayName = null;
                        if (item != null) {
                            itemDisplayName = item.getDisplayName();
                        }
                        updateRegistration(2, itemDisplayName);


                        if (itemDisplayName != null) {
                            itemText = itemDisplayName.get();
                        }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                        androidx.databinding.ObservableFloat itemFontSize = null;
                        if (item != null) {
                            itemFontSize = item.getFontSize();
                        }
                        updateRegistration(3, itemFontSize);


                        if (itemFontSize != null) {
                            itemFontSizeFloat = itemFontSize.get();
                        }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                        androidx.databinding.ObservableInt itemPadding = null;
                        if (item != null) {
                            itemPadding = item.getPadding();
                        }
                        updateRegistration(4, itemPadding);


                        if (itemPadding != null) {
                            itemPaddingInt = itemPadding.get();
                        }
            }
            // These two values are plain reads with no registration, so they refresh only when the
            // item is replaced or on a full rebind, not on later changes inside the item. The cast
            // requires the item's message model to be a ChatNovelTextMessageModel, else
            // ClassCastException is thrown.
            if ((dirtyFlags & 0xc00L) != 0) {

                        if (item != null) {
                            itemIsForceCensorContent = item.isForceCensorContent();
                            itemModelAsT = (ChatNovelTextMessageModel) item.getMessageModel();
                        }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                        androidx.databinding.ObservableField<java.lang.Integer> itemTextColor = null;
                        if (item != null) {
                            itemTextColor = item.getTextColor();
                        }
                        updateRegistration(5, itemTextColor);


                        if (itemTextColor != null) {
                            itemTextColorInteger = itemTextColor.get();
                        }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                        androidx.databinding.ObservableFloat itemBaseFontSize = null;
                        if (item != null) {
                            itemBaseFontSize = item.getBaseFontSize();
                        }
                        updateRegistration(6, itemBaseFontSize);


                        if (itemBaseFontSize != null) {
                            itemBaseFontSizeFloat = itemBaseFontSize.get();
                        }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                        androidx.databinding.ObservableInt itemIndex = null;
                        if (item != null) {
                            itemIndex = item.getFontIndex();
                        }
                        updateRegistration(7, itemIndex);


                        if (itemIndex != null) {
                            itemFontIndexInt = itemIndex.get();
                        }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                        androidx.databinding.ObservableFloat itemLineSpace = null;
                        if (item != null) {
                            itemLineSpace = item.getLineSpace();
                        }
                        updateRegistration(8, itemLineSpace);


                        if (itemLineSpace != null) {
                            itemLineSpaceFloat = itemLineSpace.get();
                        }
            }
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are attached only under bit 0x800, which invalidateAll sets; setItem and
            // setViewModel alone never re-attach them.
            this.topFrame.setOnLongClickListener(this.nameLongClickListener);
            this.topFrame.setOnClickListener(this.nameClickListener);
            this.avatarFrame.setOnLongClickListener(this.avatarLongClickListener);
            this.avatarFrame.setOnClickListener(this.avatarClickListener);
            this.avatarImage.setOnClickListener(this.contentClickListener);
        }
        // Both calls take the value read from slot 7, so they run together whenever that
        // observable, the item or a full rebind is dirty.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.includedCharacterName.setColor(itemFontIndexInt);
            this.includedContentText.setPadding(itemFontIndexInt);
        }
        // The callbacks object is handed to the name include under 0x200 or a full rebind; a
        // change of item alone does not reach this call.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.includedCharacterName.setStyle(emptyModel);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.includedCharacterName.setLabel(itemText);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.includedCharacterName.setFontSize(itemBaseFontSizeFloat);
        }
        // Runs only on a new item or a full rebind, passing the item itself plus the two plain
        // values read above.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.includedCharacterName.setSizeModel(item);
            this.includedCharacterImage.setFlag(itemIsForceCensorContent);
            this.includedContentText.setMessage(itemModelAsT);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.includedCharacterImage.setViewModel(itemAvatarImageItem);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.includedContentText.setFontSize(itemFontSizeFloat);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.includedContentText.setLineSpacing(itemPaddingInt);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.includedContentText.setAlpha(itemLineSpaceFloat);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The tint and visibility go straight to the avatar image through static adapter
            // methods; a null Integer reaches the tint adapter when the item or its observable is
            // missing.
            app.binding.adapters.ImageBindingAdapter.setImageTint(this.avatarImage, itemTextColorInteger);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, itemIsAvatarImageVisibleBoolean);
        }
        // The included bindings are flushed at the end of the pass so the variables set above are
        // applied in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedCharacterName);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedCharacterImage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedContentText);
    }
    @Override
    public final boolean onIndexedLongClick(int index, android.view.View view) {
        switch (index) {
            case 1: {
                app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
                app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
                return (emptyModel != null) ? emptyModel.isItemVisible(item) : false;
            }
            case 3: {
                app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
                app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
                return (emptyModel != null) ? emptyModel.isItemVisible(item) : false;
            }
        }
        return false;
    }
    @Override
    public final void clickItem(int index, View view) {
        switch (index) {
            case 2: {
                app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
                app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
                if (emptyModel != null) {
                    emptyModel.onItemClick(item);
                }
                break;
            }
            case 4: {
                app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
                app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
                if (emptyModel != null) {
                    emptyModel.onItemBound(item);
                }
                break;
            }
            case 5: {
                app.chatnovel.reader.ChatNovelReaderCallbacks emptyModel = this.emptyModel;
                app.chatnovel.reader.ChatNovelItemViewModel item = this.listModel;
                if (emptyModel != null) {
                    emptyModel.onItemUnbound(item);
                }
                break;
            }
        }
    }

    /**
     * Only bit 0x200 is set, which drives just the name include's style. notifyPropertyChanged
     * lets observers of this binding see the new value, and requestRebind schedules the pass.
     */
    public void setViewModel(app.chatnovel.reader.ChatNovelReaderCallbacks ViewModel) {
        this.emptyModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of every item mask, so a new item re-reads all nine observables. Each one
     * is re-registered, moving the listeners from the old item's observables to the new item's.
     */
    public void setItem(app.chatnovel.reader.ChatNovelItemViewModel Item) {
        this.listModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (this.includedContentText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        this.includedCharacterName.invalidateAll();
        this.includedCharacterImage.invalidateAll();
        this.includedContentText.invalidateAll();
        requestRebind();
    }
}
