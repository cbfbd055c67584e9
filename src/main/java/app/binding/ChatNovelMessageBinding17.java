/*
 * Binds a chat-novel row that shares a location: a character name, a character image and an
 * included choice layout, with an avatar image view, filled from a
 * ChatNovelReaderShareLocationViewModel and a callbacks presenter. setItem and setPresenter,
 * together with changes on six registered observables, only set dirty bits and request a rebind.
 * executeBindings then takes those bits, re-reads the affected values, pushes them into the views
 * and the three child bindings, and runs the children. Clicks and long presses on topFrame and the
 * avatar image go through clickItem and onIndexedLongClick to the presenter, along with the
 * current item.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatNovelMessageBinding17 extends FooterItemBinding implements app.ui.listener.IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three layouts are included: the name under bindings[1] with its binding at slot 5, the
        // image under bindings[2] at slot 6, and the location content under bindings[3] at slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"chat_novel_message_character_name"},
            new int[] {5},
            new int[] {2131558494});
        sIncludes.setIncludes(2, 
            new String[] {"chat_novel_message_character_image"},
            new int[] {6},
            new int[] {2131558493});
        sIncludes.setIncludes(3, 
            new String[] {"chat_novel_reader_message_content_location"},
            new int[] {7},
            new int[] {2131558518});
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @Nullable
    private final CharacterImageBinding characterImage;
    @Nullable
    private final ChoiceBinding includedLayout;
    @Nullable
    private final StyledTextBinding characterName;
    private final android.widget.ImageView imageView;
    // listeners
    private final android.view.View.OnLongClickListener mCallbackLong;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ChatNovelMessageBinding17(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageBinding17(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots (0 to 5). The superclass receives the
        // FrameLayouts at slots 2 and 1 and the LinearLayout at slot 3, which is the parent of the
        // included location layout.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.characterName = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterName);
        this.characterImage = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImage);
        this.includedLayout = (ChoiceBinding) bindings[7];
        setContainedBinding(this.includedLayout);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        // Clearing these tags marks the views as mapped, so they are not treated as unbound tagged
        // views again.
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackLong = new app.ui.listener.IndexedLongClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // An assignment, not an OR: 0x100 is part of every mask in executeBindings, so
                // every read, registration, listener and view update runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        characterName.invalidateAll();
        characterImage.invalidateAll();
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means dirty bits on this binding or on any of the three children.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterName.hasPendingBindings()) {
            return true;
        }
        if (characterImage.hasPendingBindings()) {
            return true;
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 sets the presenter and id 135 the item; other ids return false.
        if (69 == variableId) {
            setPresenter((app.chatnovel.reader.ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setItem((app.chatnovel.reader.ChatNovelReaderShareLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so that their lifecycle-aware bindings follow the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        characterName.setLifecycleOwner(lifecycleOwner);
        characterImage.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order from updateRegistration: 0 display name, 1 content style, 2 avatar
        // visibility, 3 icon drawable, 4 font size, 5 font index. Each maps to one bit, from 0x1
        // up to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMessageText((androidx.databinding.ObservableField<app.model3.ImageItem>) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeNumber((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeTextSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterNameText(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only fieldId 0, the whole-value change, sets the slot's bit; true tells the base class
        // to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(androidx.databinding.ObservableField<app.model3.ImageItem> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumber(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextSize(androidx.databinding.ObservableFloat object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableInt object, int fieldId) {
        if (fieldId == 0) {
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
        // Taking and clearing the flags inside the lock lets changes that arrive mid-pass queue up
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String characterNameTextGet = null;
        int characterNameVisibilityGet = 0;
        android.graphics.drawable.Drawable numberGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> number = null;
        androidx.databinding.ObservableField<java.lang.String> characterNameText = null;
        // The item and presenter are read once, so the whole pass works on one consistent pair.
        app.chatnovel.reader.ChatNovelReaderShareLocationViewModel item = mModel;
        androidx.databinding.ObservableField<app.model3.ImageItem> messageText = null;
        androidx.databinding.ObservableInt characterNameVisibility = null;
        app.chatnovel.reader.ChatNovelReaderCallbacks presenter = mPresenter;
        float characterNameTextSizeGet = 0f;
        app.model3.ImageItem messageTextGet = null;
        androidx.databinding.ObservableBoolean messageVisibleFlag = null;
        boolean itemIsCharacterVisible = false;
        boolean messageVisibleFlagGet = false;
        androidx.databinding.ObservableFloat characterNameTextSize = null;

        // 0x1bf covers every bit except the presenter's 0x40, so a presenter-only change skips all
        // item reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                if (item != null) {
                    // read item.characterName
                    characterNameText = item.getDisplayName();
                }
                // Registering even a null observable releases the previous item's observable from
                // slot 0.
                updateRegistration(0, characterNameText);


                if (characterNameText != null) {
                    // read item.characterName.get()
                    characterNameTextGet = characterNameText.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (item != null) {
                    // read item.messageText
                    messageText = item.getContentStyle();
                }
                updateRegistration(1, messageText);


                if (messageText != null) {
                    // read item.messageText.get()
                    messageTextGet = messageText.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (item != null) {
                    // read item.imageVisible
                    messageVisibleFlag = item.getAvatarVisible();
                }
                updateRegistration(2, messageVisibleFlag);


                if (messageVisibleFlag != null) {
                    // read item.imageVisible.get()
                    messageVisibleFlagGet = messageVisibleFlag.get();
                }
            }
            // isLeftAligned is a plain getter, so it is refreshed only when the item is replaced
            // (0x80) or on a full invalidate (0x100).
            if ((dirtyFlags & 0x180L) != 0) {
                if (item != null) {
                    // read item.isCharacterVisible
                    itemIsCharacterVisible = item.isLeftAligned();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (item != null) {
                    // read item.number
                    number = item.getIconDrawable();
                }
                updateRegistration(3, number);


                if (number != null) {
                    // read item.number.get()
                    numberGet = number.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (item != null) {
                    // read item.textSize
                    characterNameTextSize = item.getFontSize();
                }
                updateRegistration(4, characterNameTextSize);


                if (characterNameTextSize != null) {
                    // read item.textSize.get()
                    characterNameTextSizeGet = characterNameTextSize.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (item != null) {
                    // read item.visibility
                    characterNameVisibility = item.getFontIndex();
                }
                updateRegistration(5, characterNameVisibility);


                if (characterNameVisibility != null) {
                    // read item.visibility.get()
                    characterNameVisibilityGet = characterNameVisibility.get();
                }
            }
        }
        // Listeners are attached only on a full invalidate: long press on topFrame goes to id 1,
        // click on topFrame to id 2, and click on imageView to id 3.
        if ((dirtyFlags & 0x100L) != 0) {

            this.topFrame.setOnLongClickListener(mCallbackLong);
            this.topFrame.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback3);
        }
        // Each update reuses its read mask, so a value that was not re-read this pass keeps its
        // current view state. For example, a change only to font index (0x20) runs setColor alone.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterName.setColor(characterNameVisibilityGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // A new presenter reaches both the name binding's style and the included layout's
            // footer model.
            this.characterName.setStyle(presenter);
            this.includedLayout.setFooterModel(presenter);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterName.setLabel(characterNameTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterName.setFontSize(characterNameTextSizeGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A replaced item goes to the name binding and the included header model, and its
            // alignment sets the image binding's flag.
            this.characterName.setSizeModel(item);
            this.characterImage.setFlag(itemIsCharacterVisible);
            this.includedLayout.setHeaderModel(item);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.characterImage.setViewModel(messageTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.imageView.setImageDrawable(numberGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The image view is shown or hidden by the avatar-visibility observable through the
            // binding adapter.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.imageView, messageVisibleFlagGet);
        }
        // Children run after their inputs are set, so this pass's values reach their views now.
        executeBindingsOn(characterName);
        executeBindingsOn(characterImage);
        executeBindingsOn(includedLayout);
    }
    @Override
    public final boolean onIndexedLongClick(int flag, android.view.View view) {
        // localize variables for thread safety
        // item
        app.chatnovel.reader.ChatNovelReaderShareLocationViewModel item = mModel;
        // presenter
        app.chatnovel.reader.ChatNovelReaderCallbacks presenter = mPresenter;
        // presenter != null ? presenter.isItemVisible(item) : false
        boolean presenterIsItemVisiblePresenterBooleanFalse = false;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A null presenter yields false, which leaves the long press unconsumed.
        presenterIsItemVisiblePresenterBooleanFalse = (presenterJavaLangObjectNull) ? (presenter.isItemVisible(item)) : (false);
        return presenterIsItemVisiblePresenterBooleanFalse;
    }
    @Override
    public final void clickItem(int flag, View view) {
        // Flag 2 (topFrame click) calls onItemClick and flag 3 (imageView click) calls
        // onItemUnbound; any other flag does nothing, and so does a null presenter.
        switch(flag) {
            case 2: {
                // localize variables for thread safety
                // item
                app.chatnovel.reader.ChatNovelReaderShareLocationViewModel item = mModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                app.chatnovel.reader.ChatNovelReaderCallbacks presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemClick(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // item
                app.chatnovel.reader.ChatNovelReaderShareLocationViewModel item = mModel;
                // presenter
                app.chatnovel.reader.ChatNovelReaderCallbacks presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemUnbound(item);
                }
                break;
            }
        }
    }
    
    // setters
    public void setPresenter(@Nullable app.chatnovel.reader.ChatNovelReaderCallbacks Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x40 appears only in the 0x140 mask, so a new presenter updates the name style and
            // the footer model and nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable app.chatnovel.reader.ChatNovelReaderShareLocationViewModel Item) {
        this.mModel = Item;
        synchronized(this) {
            // 0x80 is in every item mask, so a new item re-reads and re-registers all six
            // observables plus the alignment on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
