/*
 * Binds one chat-novel social message row. An item and a callbacks object feed three children: a
 * character-name binding, a character-image binding and a readgram content binding. They also feed
 * an avatar ImageView. Setters and observable-change handlers only OR bits into dirtyFlags and
 * request a rebind; executeBindings later reads and clears those bits and pushes only the values
 * whose bits are set, then runs the three child bindings. Clicks and long clicks on the frames and
 * the avatar arrive as indexed source ids and are routed to the callbacks along with the current
 * item.
 */
package app.binding;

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

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Acts as its own click and long-click handler: each listener built in the constructor carries a
 * source id and calls back into clickItem or onIndexedLongClick, which switch on that id.
 */
public class ChatNovelSocialMessageBinding12 extends FrameLayoutBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Include table with 9 slots: the included layouts hang under parent slots 1, 2 and 3 and land
     * at slots 5, 6 and 7 of the mapped array, which the constructor casts to the three child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag; readgramLl lands at slot 8 and is passed to the
     * superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final ChatNovelSocialMessageBinding3 socialReadgramBinding;
    @NonNull
    private final ImageView avatarImage;
    /**
     * The five listeners are created once in the constructor and attached to views only in a pass
     * where bit 256 is set.
     */
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener frameClickListener;
    @Nullable
    private final View.OnLongClickListener frameLongClickListener;
    @Nullable
    private final View.OnClickListener replyClickListener;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    /**
     * Pending-change bits, guarded by synchronized(this): bits 1 to 32 belong to the observables
     * at local ids 0 to 5, 64 to new callbacks, 128 to a new item and 256 to a full rebind. For
     * example, a font size change sets 16, which mask 400 (256+128+16) catches in executeBindings.
     */
    private long dirtyFlags;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"chat_novel_message_character_name"}, new int[] {5}, new int[] {R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(2, new String[] {"chat_novel_message_character_image"}, new int[] {6}, new int[] {R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(3, new String[] {"chat_novel_message_content_social_readgram"}, new int[] {7}, new int[] {R.layout.chat_novel_message_content_social_readgram});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.readgramLl, 8);
    }

    public ChatNovelSocialMessageBinding12(@NonNull DataBindingComponent bindable, @NonNull View views) {
        // mapBindings walks the inflated view tree and fills a 9-element array using the include
        // and id tables; the private constructor then unpacks that array by index.
        this(bindable, views, ViewDataBinding.mapBindings(bindable, views, 9, sIncludes, sViewsWithIds));
    }

    private ChatNovelSocialMessageBinding12(@NonNull DataBindingComponent bindable, @NonNull View views, @NonNull Object[] objects) {
        // The 6 passed up is the number of observable local ids, matching ids 0 to 5 in
        // onFieldChange.
        super(bindable, views, 6, (FrameLayout) objects[2], (FrameLayout) objects[1], (LinearLayout) objects[8]);
        // Setting -1 turns on every bit, but invalidateAll at the end of the constructor
        // overwrites it with 256.
        this.dirtyFlags = -1;
        this.mFrameStart.setTag(null);
        this.mFrameEnd.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) objects[5];
        // Registering each child as contained routes its rebind requests through this binding; the
        // children are also run explicitly at the end of executeBindings.
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) objects[6];
        this.setContainedBinding(this.characterImageBinding);
        this.contentFrame = (FrameLayout) objects[3];
        this.contentFrame.setTag(null);
        this.socialReadgramBinding = (ChatNovelSocialMessageBinding3) objects[7];
        this.setContainedBinding(this.socialReadgramBinding);
        this.avatarImage = (ImageView) objects[4];
        this.avatarImage.setTag(null);
        this.setRootTag(views);
        // Source ids: the id 2 click and the id 1 long click go on mFrameStart, the id 4 click and
        // the id 3 long click go on contentFrame, and id 5 goes on avatarImage. These are the ids
        // that clickItem and onIndexedLongClick switch on.
        this.replyClickListener = new IndexedClickListener(this, 2);
        this.frameClickListener = new IndexedClickListener(this, 4);
        this.contentLongClickListener = new IndexedLongClickListener(this, 1);
        this.avatarClickListener = new IndexedClickListener(this, 5);
        this.frameLongClickListener = new IndexedLongClickListener(this, 3);
        this.invalidateAll();
    }

    /**
     * The handlers for the six item observables share one shape. A fieldId of 0 is a whole-value
     * change, so the handler sets its bit and returns true, which tells the framework to schedule
     * a rebind. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeCharacterImage(ObservableField<ImageItem> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAvatarVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCharacterName(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 belongs to the observable read from item.getTextColor at local id 3; executeBindings
     * uses its value as the avatar's image resource id.
     */
    private boolean onChangeAvatarIcon(ObservableField<Integer> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFontSize(ObservableFloat observableFloat, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColor(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 5: {
                return this.onChangeColor((ObservableInt) object, fieldId);
            }
            case 4: {
                return this.onChangeFontSize((ObservableFloat) object, fieldId);
            }
            case 3: {
                return this.onChangeAvatarIcon((ObservableField<Integer>) object, fieldId);
            }
            case 2: {
                return this.onChangeCharacterName((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return this.onChangeAvatarVisible((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onChangeCharacterImage((ObservableField<ImageItem>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.characterNameBinding.setLifecycleOwner(owner);
        this.characterImageBinding.setLifecycleOwner(owner);
        this.socialReadgramBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        if (69 == variableId) {
            this.setViewModel((ChatNovelReaderCallbacks) object);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setItem((ChatNovelSocialItem) object);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatNovelReaderCallbacks callbacks = this.mStateModel;
        ChatNovelSocialItem item = this.mViewModel;
        // 320 is 256 plus 64: the name child is restyled on a full rebind or when new callbacks
        // are set.
        boolean callbacksChanged = (l & 320L) != 0L;
        float fontSize = 0.0f;
        boolean avatarVisible;
        boolean showLoading;
        String characterName;
        ImageItem imageItem;
        ChatNovelSocialMessageModel message;
        int color;
        Integer avatarIcon;
        // 447 is 256 plus 128 plus all six observable bits; when none of them is set, every local
        // below falls back to its default.
        if ((447L & l) != 0L) {
            // 385 is 256+128+1. Re-registering local id 0 on a new item moves the listener to that
            // item's observable; a null item passes null, which drops the old registration.
            if ((l & 385L) != 0L) {
                ObservableField<ImageItem> imageField = item != null ? item.getContentStyle() : null;
                this.updateRegistration(0, imageField);
                if (imageField != null) {
                    imageItem = imageField.get();
                } else {
                    imageItem = null;
                }
            } else {
                imageItem = null;
            }
            if ((l & 386L) != 0L) {
                ObservableBoolean visibleField = item != null ? item.getAvatarVisible() : null;
                this.updateRegistration(1, visibleField);
                if (visibleField != null) {
                    avatarVisible = visibleField.get();
                } else {
                    avatarVisible = false;
                }
            } else {
                avatarVisible = false;
            }
            // These plain values have no observable, so they are read only on a full rebind or a
            // new item (mask 384); with a null item they stay null and false.
            if ((l & 384L) != 0L && item != null) {
                message = item.getModel();
                showLoading = item.isForceCensorContent();
            } else {
                message = null;
                showLoading = false;
            }
            if ((l & 388L) != 0L) {
                ObservableField<String> nameField = item != null ? item.getDisplayName() : null;
                this.updateRegistration(2, nameField);
                if (nameField != null) {
                    characterName = nameField.get();
                } else {
                    characterName = null;
                }
            } else {
                characterName = null;
            }
            if ((l & 392L) != 0L) {
                ObservableField<Integer> iconField = item != null ? item.getTextColor() : null;
                this.updateRegistration(3, iconField);
                if (iconField != null) {
                    avatarIcon = iconField.get();
                } else {
                    avatarIcon = null;
                }
            } else {
                avatarIcon = null;
            }
            // fontSize keeps 0.0f if the item or its observable is null; setFontSize below runs
            // under the same mask 400, so that default is still pushed to the child.
            if ((l & 400L) != 0L) {
                ObservableFloat observableFloat = item != null ? item.getFontSize() : null;
                this.updateRegistration(4, observableFloat);
                if (observableFloat != null) {
                    fontSize = observableFloat.get();
                }
            }
            if ((l & 416L) != 0L) {
                ObservableInt observableInt = item != null ? item.getFontIndex() : null;
                this.updateRegistration(5, observableInt);
                if (observableInt != null) {
                    color = observableInt.get();
                } else {
                    color = 0;
                }
            } else {
                color = 0;
            }
        } else {
            message = null;
            avatarVisible = false;
            color = 0;
            characterName = null;
            imageItem = null;
            avatarIcon = null;
            showLoading = false;
        }
        // Listeners are attached only on a full rebind
        if ((l & 256) != 0) {
            // Ids 1 and 2 go on mFrameStart, ids 3 and 4 on contentFrame, and id 5 on the avatar;
            // each listener reports back with its own source id.
            this.mFrameStart.setOnLongClickListener(this.contentLongClickListener);
            this.mFrameStart.setOnClickListener(this.replyClickListener);
            this.contentFrame.setOnLongClickListener(this.frameLongClickListener);
            this.contentFrame.setOnClickListener(this.frameClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
        }
        // Each push below is guarded by the same mask that read its value, so a default from a
        // skipped branch never reaches a view. For example, a name-only change (bit 4) runs only
        // setLabel.
        if ((416L & l) != 0L) {
            this.characterNameBinding.setColor(color);
        }
        if (callbacksChanged) {
            this.characterNameBinding.setStyle(callbacks);
        }
        if ((l & 388L) != 0L) {
            this.characterNameBinding.setLabel(characterName);
        }
        if ((l & 400L) != 0L) {
            this.characterNameBinding.setFontSize(fontSize);
        }
        // The forced-censor flag read from the item goes both to the image child's flag and to the
        // readgram child's loading flag.
        if ((l & 384L) != 0L) {
            this.characterNameBinding.setSizeModel(item);
            this.characterImageBinding.setFlag(showLoading);
            this.socialReadgramBinding.setShowLoading(showLoading);
            this.socialReadgramBinding.setMessage(message);
        }
        if ((l & 385L) != 0L) {
            this.characterImageBinding.setViewModel(imageItem);
        }
        if ((l & 392L) != 0L) {
            // This value comes from the getTextColor observable and is null when the item or the
            // observable is absent.
            app.binding.adapters.ImageBindingAdapter.setImageResourceId(this.avatarImage, avatarIcon);
        }
        if ((l & 386L) != 0L) {
            ViewAdapters.setVisible(this.avatarImage, avatarVisible);
        }
        // Children run last, so they bind with every value just set here rather than waiting for
        // their own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.socialReadgramBinding);
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View view) {
        switch (sourceId) {
            default: {
                return false;
            }
            case 3: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mStateModel;
                ChatNovelSocialItem item = this.mViewModel;
                return chatNovelReaderCallbacks != null ? chatNovelReaderCallbacks.isItemVisible(item) : false;
            }
            case 1: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mStateModel;
                ChatNovelSocialItem item = this.mViewModel;
                return chatNovelReaderCallbacks != null ? chatNovelReaderCallbacks.isItemVisible(item) : false;
            }
        }
    }

    /**
     * Stores the value in mStateModel, which executeBindings and the click handlers read as the
     * callbacks. It then sets bit 64, notifies id 69 and requests a rebind.
     */
    public void setViewModel(@Nullable ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        this.mStateModel = chatNovelReaderCallbacks;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Stores the value in mViewModel, which executeBindings reads as the item. Bit 128 is in every
     * item-based mask, so all item values and observable registrations are refreshed on the next
     * pass.
     */
    public void setItem(@Nullable ChatNovelSocialItem chatNovelSocialItem) {
        this.mViewModel = chatNovelSocialItem;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        return this.socialReadgramBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.socialReadgramBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            default: {
                return;
            }
            case 5: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mStateModel;
                ChatNovelSocialItem item = this.mViewModel;
                if (chatNovelReaderCallbacks == null) return;
                chatNovelReaderCallbacks.onItemUnbound(item);
                return;
            }
            case 4: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mStateModel;
                ChatNovelSocialItem item = this.mViewModel;
                if (chatNovelReaderCallbacks == null) return;
                chatNovelReaderCallbacks.onItemBound(item);
                return;
            }
            case 2: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mStateModel;
                ChatNovelSocialItem item = this.mViewModel;
                if (chatNovelReaderCallbacks == null) return;
                chatNovelReaderCallbacks.onItemClick(item);
            }
        }
    }
}
