/*
 * Binds one social chat message row from two variables: a ChatNovelSocialItem as the top model and
 * ChatNovelReaderCallbacks as the bottom model. Their values go into two frames, an avatar image,
 * a content frame and three included child bindings. Setters and the six observable-field
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings then reads and
 * clears those bits, re-reads only the top model's fields whose bits are set, writes them to views
 * and children, and finally runs the children's own bindings. Clicks and long clicks arrive as
 * numbered ids and are forwarded to the callbacks together with the current top model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelSocialMessageBinding10 extends SplitFrameBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    /**
     * Describes which included layouts sit inside which slots of the eight-slot view array; it is
     * filled in the static block at the end of the class.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Passed to mapBindings as null, so only tagged views and the includes listed in sIncludes
     * fill the slot array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Child binding from slot 5, included inside flBottom (slot 1); it receives the colour, style,
     * label, font size and size model.
     */
    @NonNull
    private final StyledTextBinding styledTextBinding;
    /**
     * Child binding from slot 6, included inside flTop (slot 2); it receives the flag and the
     * ImageItem.
     */
    @NonNull
    private final CharacterImageBinding booleanBinding;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final FrameLayout contentLayout;

    /**
     * Child binding from slot 7, included inside contentLayout (slot 4); it receives showAvatar
     * and the message model.
     */
    @Nullable
    private final AbstractChatMessageBinding abstractChatMessageBinding;
    /**
     * These listeners are created once in the constructor and are attached to views only during a
     * full rebind.
     */
    @Nullable
    private final View.OnClickListener contentClickListener;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    @Nullable
    private final View.OnLongClickListener topLongClickListener;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener topClickListener;

    // Bits 0-5: observed fields, 6-7: variables, 8: full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Maps the view tree into an eight-element array, indices 0 to 7, using sIncludes, and hands
     * it to the private constructor.
     */
    public ChatNovelSocialMessageBinding10(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type expected at its index, so a layout whose slots differ fails
     * here with a ClassCastException.
     */
    private ChatNovelSocialMessageBinding10(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // The 6 is the number of observable fields that can be listened to, indices 0-5 of
        // onFieldChange. Slot 2 becomes flTop and slot 1 becomes flBottom.
        super(bindingComponent, view, 6, (FrameLayout)objectArray[2], (FrameLayout)objectArray[1]);
        // Clears the tags that mapBindings used to locate these views.
        this.flTop.setTag(null);
        this.flBottom.setTag(null);
        this.rootLayout = (ConstraintLayout)objectArray[0];
        this.rootLayout.setTag(null);


        this.styledTextBinding = (StyledTextBinding)objectArray[5];
        // Registers the include as a child of this binding, just as the other two includes are
        // registered.
        this.setContainedBinding(this.styledTextBinding);
        this.booleanBinding = (CharacterImageBinding)objectArray[6];
        this.setContainedBinding(this.booleanBinding);
        this.avatarImage = (ImageView)objectArray[3];
        this.avatarImage.setTag(null);
        this.contentLayout = (FrameLayout)objectArray[4];
        this.contentLayout.setTag(null);
        this.abstractChatMessageBinding = (AbstractChatMessageBinding)objectArray[7];
        this.setContainedBinding(this.abstractChatMessageBinding);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        this.setRootTag(view);
        // The ids are reported back to clickItem or onIndexedLongClick: 1 is a top long click, 2 a
        // top click, 3 an avatar click, 4 a content long click and 5 a content click.
        this.contentClickListener = new IndexedClickListener(this, 5);
        this.contentLongClickListener = new IndexedLongClickListener(this, 4);
        this.topLongClickListener = new IndexedLongClickListener(this, 1);
        this.avatarClickListener = new IndexedClickListener(this, 3);
        this.topClickListener = new IndexedClickListener(this, 2);
        // Sets the flags to 256, replacing the field initializer's -1, so the first
        // executeBindings does a full pass.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        if (69 == n) {
            this.setBottomViewModel((ChatNovelReaderCallbacks) object);
        } else {
            if (135 != n) return false;
            this.setTopViewModel((ChatNovelSocialItem) object);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeText((ObservableField<String>) object, n2);
            }
            case 1: {
                return this.onChangeImageItem((ObservableField<ImageItem>) object, n2);
            }
            case 2: {
                return this.onChangeAvatarVisible((ObservableBoolean) object, n2);
            }
            case 3: {
                return this.onChangeAvatarResId((ObservableField<Integer>) object, n2);
            }
            case 4: {
                return this.onChangeFontSize((ObservableFloat) object, n2);
            }
            // The empty case 5 leaves the switch and reaches the onChangeColor return below.
            case 5: 
        }
        return this.onChangeColor((ObservableInt) object, n2);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.styledTextBinding.setLifecycleOwner(lifecycleOwner);
        this.booleanBinding.setLifecycleOwner(lifecycleOwner);
        this.abstractChatMessageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatNovelReaderCallbacks bottomViewModel = this.bottomViewModel;
        ChatNovelSocialItem topViewModel = this.topViewModel;
        // 320 is 256 plus 64: the style is pushed on a full rebind or after setBottomViewModel.
        long styleFlags = 320L & dirtyFlags;
        float fontSize = 0.0F;
        ImageItem imageItem;
        boolean showAvatar;
        Integer avatarResId;
        boolean avatarVisible;
        int color;
        String characterName;
        ChatNovelSocialMessageModel messageModel;
        // 447 is 256 plus 128 plus bits 0 to 5, so a bottom-model change alone skips this block.
        // The defaults in the else branch are never written, because every write below is guarded
        // by a mask contained in 447.
        if ((447L & dirtyFlags) != 0L) {
            // Each per-field mask is 384 (a full rebind or a new top model) plus that field's own
            // bit. For example, 385 is 256 + 128 + 1, so a display-name change alone (bit 1)
            // re-reads only the name.
            if ((dirtyFlags & 385L) != 0L) {
                ObservableField<String> characterNameField;
                if (topViewModel != null) {
                    characterNameField = topViewModel.getDisplayName();
                } else {
                    characterNameField = null;
                }
                // Points listener slot 0 at the current item's field, so its later changes come
                // back as onFieldChange(0, ...). With no top model, null is registered.
                this.updateRegistration(0, characterNameField);
                if (characterNameField != null) {
                    characterName = characterNameField.get();
                } else {
                    characterName = null;
                }
            } else {
                characterName = null;
            }
            if ((dirtyFlags & 386L) != 0L) {
                ObservableField<ImageItem> imageItemField;
                if (topViewModel != null) {
                    imageItemField = topViewModel.getContentStyle();
                } else {
                    imageItemField = null;
                }
                this.updateRegistration(1, imageItemField);
                if (imageItemField != null) {
                    imageItem = imageItemField.get();
                } else {
                    imageItem = null;
                }
            } else {
                imageItem = null;
            }
            if ((dirtyFlags & 388L) != 0L) {
                ObservableBoolean avatarVisibleField;
                if (topViewModel != null) {
                    avatarVisibleField = topViewModel.getAvatarVisible();
                } else {
                    avatarVisibleField = null;
                }
                this.updateRegistration(2, avatarVisibleField);
                if (avatarVisibleField != null) {
                    avatarVisible = avatarVisibleField.get();
                } else {
                    avatarVisible = false;
                }
            } else {
                avatarVisible = false;
            }
            // getModel and isForceCensorContent are read directly, not observed, so they refresh
            // only on bits 128 or 256. The local showAvatar holds the isForceCensorContent result.
            if ((dirtyFlags & 384L) != 0L && topViewModel != null) {
                messageModel = topViewModel.getModel();
                showAvatar = topViewModel.isForceCensorContent();
            } else {
                messageModel = null;
                showAvatar = false;
            }
            // The Integer from getTextColor is carried under the name avatarResId and handed to
            // setImageResourceId.
            if ((dirtyFlags & 392L) != 0L) {
                ObservableField<Integer> avatarResIdField;
                if (topViewModel != null) {
                    avatarResIdField = topViewModel.getTextColor();
                } else {
                    avatarResIdField = null;
                }
                this.updateRegistration(3, avatarResIdField);
                if (avatarResIdField != null) {
                    avatarResId = avatarResIdField.get();
                } else {
                    avatarResId = null;
                }
            } else {
                avatarResId = null;
            }
            // fontSize keeps its 0.0F start when the top model or its field is null, and that 0 is
            // still applied below.
            if ((dirtyFlags & 400L) != 0L) {
                ObservableFloat fontSizeField;
                if (topViewModel != null) {
                    fontSizeField = topViewModel.getFontSize();
                } else {
                    fontSizeField = null;
                }
                this.updateRegistration(4, fontSizeField);
                if (fontSizeField != null) {
                    fontSize = fontSizeField.get();
                }
            }
            // The int from getFontIndex is what styledTextBinding.setColor receives; it is 0 when
            // the model or field is null.
            if ((dirtyFlags & 416L) != 0L) {
                ObservableInt colorField;
                if (topViewModel != null) {
                    colorField = topViewModel.getFontIndex();
                } else {
                    colorField = null;
                }
                this.updateRegistration(5, colorField);
                if (colorField != null) {
                    color = colorField.get();
                } else {
                    color = 0;
                }
            } else {
                color = 0;
            }
        } else {
            messageModel = null;
            imageItem = null;
            color = 0;
            characterName = null;
            avatarResId = null;
            avatarVisible = false;
            showAvatar = false;
        }
        // Listeners go on only during a full rebind, because they read bottomViewModel and
        // topViewModel at click time, so swapping models needs no reattach.
        if ((256L & dirtyFlags) != 0L) {
            this.flTop.setOnLongClickListener(this.topLongClickListener);
            this.flTop.setOnClickListener(this.topClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.contentLayout.setOnLongClickListener(this.contentLongClickListener);
            this.contentLayout.setOnClickListener(this.contentClickListener);
        }
        if ((416L & dirtyFlags) != 0L) {
            this.styledTextBinding.setColor(color);
        }
        if (styleFlags != 0L) {
            this.styledTextBinding.setStyle(bottomViewModel);
        }
        if ((dirtyFlags & 385L) != 0L) {
            this.styledTextBinding.setLabel(characterName);
        }
        if ((400L & dirtyFlags) != 0L) {
            this.styledTextBinding.setFontSize(fontSize);
        }
        // The same isForceCensorContent value drives both booleanBinding.setFlag and
        // abstractChatMessageBinding.setShowAvatar.
        if ((dirtyFlags & 384L) != 0L) {
            this.styledTextBinding.setSizeModel(topViewModel);
            this.booleanBinding.setFlag(showAvatar);
            this.abstractChatMessageBinding.setShowAvatar(showAvatar);
            this.abstractChatMessageBinding.setMessageModel(messageModel);
        }
        if ((dirtyFlags & 386L) != 0L) {
            this.booleanBinding.setViewModel(imageItem);
        }
        if ((392L & dirtyFlags) != 0L) {
            // The item's text colour tints the avatar; a null item or field leaves it as it is.
            app.binding.adapters.ImageBindingAdapter.setImageResourceId(this.avatarImage, avatarResId);
        }
        // With no top model or no field, avatarVisible is false and that value is applied.
        if ((dirtyFlags & 388L) != 0L) {
            ViewBindingAdapters.setVisible(this.avatarImage, avatarVisible);
        }
        // The children run last so they pick up, in this same pass, the values just set on them.
        ViewDataBinding.executeBindingsOn(this.styledTextBinding);
        ViewDataBinding.executeBindingsOn(this.booleanBinding);
        ViewDataBinding.executeBindingsOn(this.abstractChatMessageBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, otherwise if any of the three
        // children does.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;

        }
        if (this.styledTextBinding.hasPendingBindings()) return true;
        if (this.booleanBinding.hasPendingBindings()) return true;
        if (this.abstractChatMessageBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 256 alone covers every mask used in executeBindings,
            // since each mask includes it.
            this.mDirtyFlags = 256L;
        }
        this.styledTextBinding.invalidateAll();
        this.booleanBinding.invalidateAll();
        this.abstractChatMessageBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onIndexedLongClick(int n, View view) {
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.bottomViewModel;
                ChatNovelSocialItem chatNovelSocialItem = this.topViewModel;
                boolean bl = false;
                if (chatNovelReaderCallbacks == null) return bl;
                return chatNovelReaderCallbacks.isItemVisible(chatNovelSocialItem);
            }
            // The empty case 1 leaves the switch and shares the code below.
            case 1: 
        }
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.bottomViewModel;
        ChatNovelSocialItem chatNovelSocialItem = this.topViewModel;
        if (chatNovelReaderCallbacks != null) return chatNovelReaderCallbacks.isItemVisible(chatNovelSocialItem);
        return false;
    }

    /**
     * Each onChange method sets bit 1 << slot, so the name sets 1 and font size, at slot 4, sets
     * 16. Only a change reported with id 0 sets a bit; returning true tells the base class to
     * schedule a rebind.
     */
    private boolean onChangeText(ObservableField<String> characterNameField, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeImageItem(ObservableField<ImageItem> imageItemField, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeFontSize(ObservableFloat observableFloat, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeColor(ObservableInt observableInt, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeAvatarResId(ObservableField<Integer> avatarResIdField, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeAvatarVisible(ObservableBoolean observableBoolean, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Sets bit 64, which only the style mask 320 reads, so the top model's fields are not re-read.
     */
    public void setBottomViewModel(@Nullable ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        this.bottomViewModel = chatNovelReaderCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Sets bit 128, which is part of every per-field mask, so the next pass re-reads all six
     * fields and re-registers listeners on the new item's fields.
     */
    public void setTopViewModel(@Nullable ChatNovelSocialItem chatNovelSocialItem) {
        this.topViewModel = chatNovelSocialItem;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        switch (n) {
            default: {
                return;
            }
            case 5: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.bottomViewModel;
                ChatNovelSocialItem chatNovelSocialItem = this.topViewModel;
                if (chatNovelReaderCallbacks == null) return;
                chatNovelReaderCallbacks.onItemBound(chatNovelSocialItem);
                return;
            }
            case 3: {
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.bottomViewModel;
                ChatNovelSocialItem chatNovelSocialItem = this.topViewModel;
                if (chatNovelReaderCallbacks == null) return;
                chatNovelReaderCallbacks.onItemUnbound(chatNovelSocialItem);
                return;
            }
            // The empty case 2 leaves the switch and reaches the onItemClick code below.
            case 2: 
        }
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.bottomViewModel;
        ChatNovelSocialItem chatNovelSocialItem = this.topViewModel;
        if (chatNovelReaderCallbacks == null) return;
        chatNovelReaderCallbacks.onItemClick(chatNovelSocialItem);
    }

    static {
        // The eight slots match the array size requested from mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The character name layout goes into slot 1 (flBottom) at index 5; the next two lines put
        // the character image into slot 2 (flTop) at 6 and the content layout into slot 4
        // (contentLayout) at 7.
        sIncludes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        sIncludes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_content_social_readbook_with_image"}, new int[]{7}, new int[]{2131558500});
    }
}
