/*
 * Binds one social chat message row by pushing an item's values into three included layouts and an
 * avatar image. Each of the item's six observables is registered in a slot from 0 to 5. A change
 * to one sets a dirty bit and requests a rebind, and executeBindings then re-reads and pushes only
 * the values whose masks meet the pending bits. Setting the view model or the item, or calling
 * invalidateAll, sets its own bit. The full-rebind bit forces every branch and attaches the click
 * listeners. Clicks come back through clickItem and onIndexedLongClick by the index each listener
 * was built with, and they forward the current item to the callbacks.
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
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Binds one social chat message row. Bits 1–32 of mDirtyFlags track the item's observable fields,
 * 64 the view model, 128 the item and 256 a full rebind. Listener indexes: 1 and 4 are long
 * clicks, 2, 3 and 5 are clicks.
 */
public class ChatNovelSocialMessageBinding16 extends DualFrameBinding4 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    /**
     * Holds 8 binding slots: root views 0–4 and included layouts 5–7.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Null means mapBindings looks up no extra views by id, so only the tagged views and the
     * includes fill the 8 slots.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Included name layout from slot 5. It receives colour, style, label, font size and size
     * model.
     */
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    /**
     * Included content layout from slot 7. It receives the flag and the message model, which are
     * refreshed only under mask 384.
     */
    private final ChatNovelSocialMessageBinding4 readtwitNoImageBinding;
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3. It carries click index 3, and executeBindings sets its image resource (mask 392) and
     * its visibility (mask 388).
     */
    private final ImageView avatarImage;
    /**
     * Slot 4. It carries long-click index 4 and click index 5.
     */
    private final FrameLayout messageContainer;
    private final View.OnClickListener messageClickListener;
    /**
     * Index 4, which executeBindings attaches to messageContainer rather than to avatarImage.
     */
    private final View.OnLongClickListener avatarLongClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnLongClickListener messageLongClickListener;
    /**
     * Read and written only under synchronized (this), because observable callbacks and setters
     * can race with executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Each include maps a container slot (1, 2, 4) to the binding slot (5, 6, 7) of its
        // included layout.
        includes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        includes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        includes.setIncludes(4, new String[]{"chat_novel_message_content_social_readtwit_no_image"}, new int[]{7},
                new int[]{2131558502});
    }

    /**
     * mapBindings walks the root and fills an 8-slot array, which the private constructor casts by
     * position, so the slot layout and the count must agree.
     */
    public ChatNovelSocialMessageBinding16(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ChatNovelSocialMessageBinding16(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the count of observable fields tracked by onFieldChange ids 0–5.
        super(bindingComponent, root, 6, (FrameLayout) bindings[2], (FrameLayout) bindings[1]);
        // All bits start set; invalidateAll below then narrows this to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.messageContainer = (FrameLayout) bindings[4];
        this.messageContainer.setTag(null);
        this.readtwitNoImageBinding = (ChatNovelSocialMessageBinding4) bindings[7];
        setContainedBinding(this.readtwitNoImageBinding);
        // Attaching this binding to the root view lets the binding be found again from that view.
        setRootTag(root);
        // Each listener index must match a case in clickItem or onIndexedLongClick, or the event
        // is dropped.
        this.messageClickListener = new IndexedClickListener(this, 2);
        this.avatarClickListener = new IndexedClickListener(this, 3);
        this.avatarLongClickListener = new IndexedLongClickListener(this, 4);
        this.contentClickListener = new IndexedClickListener(this, 5);
        this.messageLongClickListener = new IndexedLongClickListener(this, 1);
        // Replaces the all-ones start value with bit 256 and also invalidates the three includes.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mLocalFieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 display name, 1 content style,
        // 2 avatar visible, 3 text colour, 4 base font size, 5 font index. Returning true lets the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCharacterName((ObservableField) object, mLocalFieldId);
            case 1:
                return onChangeContentModel((ObservableField) object, mLocalFieldId);
            case 2:
                return onChangeLiked((ObservableBoolean) object, mLocalFieldId);
            case 3:
                return onChangeBadgeCount((ObservableField) object, mLocalFieldId);
            case 4:
                return onChangeImageRatio((ObservableFloat) object, mLocalFieldId);
            case 5:
                return onChangeIndexValue((ObservableInt) object, mLocalFieldId);
            default:
                return false;
        }
    }

    /**
     * Included bindings get the owner too, so their own observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.readtwitNoImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 69 routes to the view model and 135 to the item. For example, setVariable(135, item)
        // returns true, while any other id returns false and stores nothing.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setSocialMessageItem((ChatNovelSocialItem) variable);
        }
        return true;
    }

    private boolean onChangeCharacterName(ObservableField<String> socialItemlabel, int fieldId) {
        // Only property id 0 (the whole observable value) marks the row dirty; other property ids
        // are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 sits only in mask 386, so a content-style change re-reads that field and updates just
     * the character image include.
     */
    private boolean onChangeContentModel(ObservableField<ImageItem> socialItemcontentModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 feeds mask 388, which re-reads the avatar-visible flag and sets avatarImage
     * visibility.
     */
    private boolean onChangeLiked(ObservableBoolean socialItemliked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 feeds mask 392, which re-reads the text colour and passes it to avatarImage as an
     * image resource.
     */
    private boolean onChangeBadgeCount(ObservableField<Integer> socialItembadgeCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 feeds mask 400, which ends in setFontSize on the name include.
     */
    private boolean onChangeImageRatio(ObservableFloat socialItemimageRatio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 feeds mask 416, which ends in setColor on the name include.
     */
    private boolean onChangeIndexValue(ObservableInt socialItemindex, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 only; it is combined with 256 (mask 320) to restyle the character name.
     */
    public void setViewModel(ChatNovelReaderCallbacks callbacks) {
        // The click handlers read this field at event time, so a new view model takes effect for
        // clicks before any rebind runs.
        this.callbacks = callbacks;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 128 is part of every field mask (385, 386, 388, 392, 400, 416). Replacing the item
     * therefore re-reads and re-registers all of its observables.
     */
    public void setSocialMessageItem(ChatNovelSocialItem socialMessageItem) {
        // The handlers forward this field at event time, so clicks report the latest item even
        // before it is bound.
        this.item = socialMessageItem;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A clean parent still reports pending work while any include is dirty, because the
        // includes are flushed only inside this binding's executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        } else if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        } else if (this.readtwitNoImageBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any partial bits, since bit 256 is in every mask
            // and forces every branch anyway.
            this.mDirtyFlags = 256;
        }
        // The includes are invalidated too, so the flush at the end of executeBindings fully
        // rebinds them as well.
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.readtwitNoImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change arriving during binding
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both fields are copied once. A setter that runs during this pass changes only the next
        // pass, not the values pushed now.
        ChatNovelReaderCallbacks callbacks = this.callbacks;
        ChatNovelSocialItem socialMessageItem = this.item;
        // Only this local is initialised here. The others are assigned on every path below, which
        // Java requires before they are read.
        float socialItemimageRatio = 0.0f;
        ImageItem socialItemcontentModel;
        boolean socialItemflag;
        Integer socialItembadgeCount;
        boolean socialItemliked;
        int socialItemindex;
        String socialItemlabel;
        ChatNovelSocialMessageModel socialMessage;
        // 447 = 256|128|32|16|8|4|2|1; every bit except the view model bit 64, which needs no item
        // reads.
        if ((447 & dirtyFlags) != 0) {
            // 385 = 256 (all) | 128 (item) | 1 (character name).
            if ((dirtyFlags & 385) != 0) {
                ObservableField<String> socialItemlabelField = null;
                if (socialMessageItem != null) {
                    socialItemlabelField = socialMessageItem.getDisplayName();
                }
                // Registration runs even with a null field, so a listener left on a previous
                // item's observable is dropped.
                updateRegistration(0, socialItemlabelField);
                if (socialItemlabelField != null) {
                    socialItemlabel = socialItemlabelField.get();
                } else {
                    socialItemlabel = null;
                }
            } else {
                socialItemlabel = null;
            }
            // 386 = 256 | 128 | 2, so the content style is re-read on a full rebind, on a new
            // item, or on its own change.
            if ((dirtyFlags & 386) != 0) {
                ObservableField<ImageItem> socialItemcontentModelField = null;
                if (socialMessageItem != null) {
                    socialItemcontentModelField = socialMessageItem.getContentStyle();
                }
                updateRegistration(1, socialItemcontentModelField);
                if (socialItemcontentModelField != null) {
                    socialItemcontentModel = socialItemcontentModelField.get();
                } else {
                    socialItemcontentModel = null;
                }
            } else {
                socialItemcontentModel = null;
            }
            // 388 = 256 | 128 | 4. With a null item or field, false is pushed to visibility.
            if ((dirtyFlags & 388) != 0) {
                ObservableBoolean socialItemlikedField = null;
                if (socialMessageItem != null) {
                    socialItemlikedField = socialMessageItem.getAvatarVisible();
                }
                updateRegistration(2, socialItemlikedField);
                if (socialItemlikedField != null) {
                    socialItemliked = socialItemlikedField.get();
                } else {
                    socialItemliked = false;
                }
            } else {
                socialItemliked = false;
            }
            // 384 = 256|128. Message and flag are plain getters, so they refresh only when the
            // item itself is set.
            if ((dirtyFlags & 384) != 0 && socialMessageItem != null) {
                socialMessage = socialMessageItem.getModel();
                socialItemflag = socialMessageItem.isForceCensorContent();
            } else {
                // With no item, or when neither bit 256 nor 128 is set, a null model and a false
                // flag are used. They are pushed only under mask 384.
                socialMessage = null;
                socialItemflag = false;
            }
            // Trace for a text-colour change alone: dirtyFlags is 8, which meets 447 and 392 but
            // none of 385, 386, 388, 384, 400 or 416. So only this field is re-read, and only
            // setImageResourceId runs below.
            if ((dirtyFlags & 392) != 0) {
                ObservableField<Integer> socialItembadgeCountField = null;
                if (socialMessageItem != null) {
                    socialItembadgeCountField = socialMessageItem.getTextColor();
                }
                updateRegistration(3, socialItembadgeCountField);
                if (socialItembadgeCountField != null) {
                    socialItembadgeCount = socialItembadgeCountField.get();
                } else {
                    socialItembadgeCount = null;
                }
            } else {
                socialItembadgeCount = null;
            }
            if ((dirtyFlags & 400) != 0) {
                ObservableFloat socialItemimageRatioField = null;
                if (socialMessageItem != null) {
                    socialItemimageRatioField = socialMessageItem.getBaseFontSize();
                }
                updateRegistration(4, socialItemimageRatioField);
                if (socialItemimageRatioField != null) {
                    // If the field is null, the ratio keeps its 0.0f default from the declaration.
                    socialItemimageRatio = socialItemimageRatioField.get();
                }
            }
            // 416 = 256 | 128 | 32. With a null field, the index falls back to 0, and that 0 is
            // what setColor then receives.
            if ((dirtyFlags & 416) != 0) {
                ObservableInt socialItemindexField = null;
                if (socialMessageItem != null) {
                    socialItemindexField = socialMessageItem.getFontIndex();
                }
                updateRegistration(5, socialItemindexField);
                if (socialItemindexField != null) {
                    socialItemindex = socialItemindexField.get();
                } else {
                    socialItemindex = 0;
                }
            } else {
                socialItemindex = 0;
            }
        } else {
            socialMessage = null;
            socialItemcontentModel = null;
            socialItemindex = 0;
            socialItemlabel = null;
            socialItembadgeCount = null;
            socialItemliked = false;
            socialItemflag = false;
        }
        // bit 256 is only set by invalidateAll, so the listeners are attached once
        if ((dirtyFlags & 256) != 0) {
            // topFrame carries long-click index 1 and click index 2. These indexes must match the
            // cases in onIndexedLongClick and clickItem.
            this.topFrame.setOnLongClickListener(this.messageLongClickListener);
            this.topFrame.setOnClickListener(this.messageClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.messageContainer.setOnLongClickListener(this.avatarLongClickListener);
            this.messageContainer.setOnClickListener(this.contentClickListener);
        }
        if ((416 & dirtyFlags) != 0) {
            // The index value is passed as the name's colour.
            this.characterNameBinding.setColor(socialItemindex);
        }
        if ((320 & dirtyFlags) != 0) {
            // 320 = 256 | 64. The view model itself is handed to the name include as its style.
            this.characterNameBinding.setStyle(callbacks);
        }
        if ((385 & dirtyFlags) != 0) {
            // A null item or field pushes a null label here.
            this.characterNameBinding.setLabel(socialItemlabel);
        }
        if ((400 & dirtyFlags) != 0) {
            this.characterNameBinding.setFontSize(socialItemimageRatio);
        }
        // 384 = 256 | 128. These are the values that are not observed, so they change only with a
        // new item or a full rebind.
        if ((dirtyFlags & 384) != 0) {
            this.characterNameBinding.setSizeModel(socialMessageItem);
            this.characterImageBinding.setFlag(socialItemflag);
            this.readtwitNoImageBinding.setFlag(socialItemflag);
            this.readtwitNoImageBinding.setModel(socialMessage);
        }
        if ((dirtyFlags & 386) != 0) {
            this.characterImageBinding.setViewModel(socialItemcontentModel);
        }
        if ((dirtyFlags & 392) != 0) {
            // The badge count is passed as an image resource id; a null count reaches the adapter
            // unchanged.
            ImageBindingAdapter.setImageResourceId(this.avatarImage, socialItembadgeCount);
        }
        if ((dirtyFlags & 388) != 0) {
            // Passes the flag read under mask 388. It is false when the item or its field is null.
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, socialItemliked);
        }
        // Included bindings are flushed at the end so they see the values set just above in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.readtwitNoImageBinding);
    }

    @Override
    public final boolean onIndexedLongClick(int index, View view) {
        // Indexes 1 (topFrame) and 4 (messageContainer) both return the view model's isItemVisible
        // answer for the current item, which decides whether the long press is consumed. With no
        // view model, or for any other index, false leaves the press unconsumed.
        if (index != 1) {
            if (index != 4) {
                return false;
            }
            // The fields are copied to locals first, but the result is the same as in the index 1
            // branch.
            ChatNovelReaderCallbacks callbacks = this.callbacks;
            ChatNovelSocialItem item = this.item;
            if (callbacks != null) {
                return callbacks.isItemVisible(item);
            }
            return false;
        } else if (this.callbacks != null) {
            return this.callbacks.isItemVisible(this.item);
        } else {
            return false;
        }
    }

    @Override
    public final void clickItem(int index, View view) {
        // Index 2 (topFrame) goes to onItemClick, 3 (avatarImage) to onItemUnbound, and 5
        // (messageContainer) to onItemBound. A null item is still forwarded, while a null view
        // model or an unknown index does nothing.
        switch (index) {
            case 2:
                if (this.callbacks != null) {
                    this.callbacks.onItemClick(this.item);
                    return;
                }
                return;
            case 3:
                if (this.callbacks != null) {
                    this.callbacks.onItemUnbound(this.item);
                    return;
                }
                return;
            case 5:
                if (this.callbacks != null) {
                    this.callbacks.onItemBound(this.item);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
