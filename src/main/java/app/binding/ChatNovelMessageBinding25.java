/*
 * Binds one chat-novel social message row to a CreateChatNovelSocialViewModel and keeps the row in
 * step with the model's observable fields. Those fields drive the root background, the side
 * images, the bottom controls, the character name label, the avatar and the message sub-binding.
 * executeBindings registers each observable under a fixed slot. When one fires, onFieldChange
 * turns that slot into a dirty bit, and the next pass reads and clears the bits under the lock and
 * updates only the views those bits cover. Six click targets share one IndexedClickListener
 * callback, and its index chooses the ItemActionListener method that receives the current item.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.model3.ImageItem;
import viewadapters.BackgroundAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Data binding for a chat-novel social message row; it binds a CreateChatNovelSocialViewModel and
 * a ItemActionListener listener and drives four included sub-bindings.
 */
public class ChatNovelMessageBinding25 extends ComplexLayoutBinding implements IndexedClickListener.ClickHandler {

    /**
     * Slots 3 to 6 each host one included layout, whose bindings land in slots 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, placed in slots 14 to 16.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentFrame;
    private final BindingBase noImageBinding;
    private final TextView statusText;
    private final View.OnClickListener callbackFrame;
    private final View.OnClickListener callbackRetweet;
    private final View.OnClickListener callbackReply;
    private final View.OnClickListener callbackShare;
    private final View.OnClickListener callbackLike;
    private final View.OnClickListener callbackAvatar;
    /**
     * Bits: 1 background, 2 style, 4 message sub-binding, 8 avatar, 16 title, 32 text size, 64
     * font index, 128 listener, 256 item, 512 full invalidation. Bits from 1024 up record branch
     * choices inside executeBindings.
     */
    private long dirtyFlags;

    public ChatNovelMessageBinding25(DataBindingComponent bindingComponent, View view) {
        // 17 is the size of the mapped array and matches the include table size.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding25(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 equals the number of slots onFieldChange handles, 0 to 6, and the views listed
        // after it are passed to the superclass by slot.
        super(bindingComponent, view, 7, (FrameLayout) bindings[4], (RelativeLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (ChatNovelSocialMessageBinding4) bindings[12], (FrameLayout) bindings[6], (ImageView) bindings[7]);
        // Replaced by 512 when the constructor calls invalidateAll at its end.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.mFrameTop.setTag(null);
        this.mRelativeTop.setTag(null);
        this.mImageLeft.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.leftImage = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[2];
        this.rightImage = imageView2;
        imageView2.setTag(null);
        StyledTextBinding styledTextBinding = (StyledTextBinding) bindings[10];
        this.characterNameBinding = styledTextBinding;
        // Each included binding is attached as a child of this binding.
        setContainedBinding(styledTextBinding);
        CharacterImageBinding booleanBinding = (CharacterImageBinding) bindings[11];
        this.characterImageBinding = booleanBinding;
        setContainedBinding(booleanBinding);
        FrameLayout frameLayout = (FrameLayout) bindings[5];
        this.contentFrame = frameLayout;
        frameLayout.setTag(null);
        BindingBase bindingBase = (BindingBase) bindings[13];
        this.noImageBinding = bindingBase;
        setContainedBinding(bindingBase);
        TextView textView = (TextView) bindings[8];
        this.statusText = textView;
        textView.setTag(null);
        setContainedBinding(this.mInclude);
        this.mFrameBottom.setTag(null);
        this.mImageBottom.setTag(null);
        setRootTag(view);
        // The index picks the target in clickItem: 1 leftImage, 2 rightImage, 3 mFrameTop, 4
        // contentFrame, 5 mFrameBottom, 6 mImageBottom; the listeners are attached in
        // executeBindings.
        this.callbackFrame = new IndexedClickListener(this, 4);
        this.callbackRetweet = new IndexedClickListener(this, 6);
        this.callbackReply = new IndexedClickListener(this, 2);
        this.callbackShare = new IndexedClickListener(this, 3);
        this.callbackLike = new IndexedClickListener(this, 5);
        this.callbackAvatar = new IndexedClickListener(this, 1);
        // Must run after every field is set, because it invalidates all four includes and requests
        // a rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number is the one executeBindings passes to updateRegistration for that field;
        // the return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeState((ObservableInt) object, fieldId);
            case 2:
                return onChangeSocialModel((ChatNovelSocialMessageBinding4) object, fieldId);
            case 3:
                return onChangeSocialItem((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeCounter((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSocialModel(ChatNovelSocialMessageBinding4 chatNovelSocialMessageBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageDrawable(ObservableField<Drawable> observableField, int fieldId) {
        // Field id 0 is the only change that marks bit 1; any other id returns false and requests
        // no rebind. The other handlers follow the same rule, each with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSocialItem(ObservableField<ImageItem> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeCounter(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeState(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // All four includes get the same owner, so their LiveData bindings follow this row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.mInclude.setLifecycleOwner(lifecycleOwner);
        this.noImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Ids 69 and 135 match notifyPropertyChanged in setListener and setItem; any other id
        // returns false so the caller knows it was not applied.
        if (69 == variableId) {
            setListener((ItemActionListener) object);
        } else {
            if (135 != variableId) {
                return false;
            }
            setItem((CreateChatNovelSocialViewModel) object);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock keeps bits set by setters or observers during this
        // pass for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreateChatNovelSocialViewModel item = this.mModel1;
        float alpha = 0.0F;
        Drawable imageDrawable;
        int leftImageVisibility;
        int rightImageVisibility;
        boolean statusVisible;
        ImageItem socialItem;
        String name;
        int counter;
        ChatNovelSocialMessageModel messageModel;
        int imageLeftVisibility;
        int bottomVisibility;
        // 0x37b combines item (256), invalidation (512) and the bits 1, 2, 8, 16, 32 and 64. If
        // none is set, the values keep their defaults and the view updates below are skipped,
        // because they test the same masks.
        if ((0x37bL & flags) != 0L) {
            if ((flags & 0x301L) != 0L) {
                ObservableField<Drawable> imageDrawableField;
                if (item != null) {
                    imageDrawableField = item.getBackground();
                } else {
                    imageDrawableField = null;
                }
                // Re-registering slot 0 moves the subscription to whichever field the current item
                // returns; a null field drops it, so a replaced item stops notifying this row.
                updateRegistration(0, imageDrawableField);
                if (imageDrawableField != null) {
                    imageDrawable = imageDrawableField.get();
                } else {
                    imageDrawable = null;
                }
            } else {
                imageDrawable = null;
            }
            long stateFlags = flags & 0x302L;
            if (stateFlags != 0L) {
                ObservableInt stateField;
                if (item != null) {
                    stateField = item.getStyleField();
                } else {
                    stateField = null;
                }
                updateRegistration(1, stateField);
                int state;
                if (stateField != null) {
                    state = stateField.get();
                } else {
                    state = 0;
                }
                // Example: style 1 hides mImageLeft, leftImage and rightImage and shows the bottom
                // frame and image. Style 2 shows mImageLeft and leftImage. Style 3 shows
                // mImageLeft and rightImage. Style 0, from a null item or field, shows only
                // mImageLeft.
                boolean isStateTwo = state == 2;
                boolean isStateThree = state == 3;
                boolean isNotStateOne = state != 1;
                if (stateFlags != 0L) {
                    flags |= isStateTwo ? 131072L : 65536L;
                }
                if ((flags & 0x302L) != 0L) {
                    flags |= isStateThree ? 32768L : 16384L;
                }
                if ((flags & 0x302L) != 0L) {
                    flags |= isNotStateOne ? 10240L : 5120L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE; mImageLeft starts hidden and is shown
                // below for every style except 1.
                imageLeftVisibility = 8;
                leftImageVisibility = isStateTwo ? 0 : 8;
                rightImageVisibility = isStateThree ? 0 : 8;
                if (isNotStateOne) {
                    bottomVisibility = 8;
                } else {
                    bottomVisibility = 0;
                }
                if (isNotStateOne) {
                    imageLeftVisibility = 0;
                }
            } else {
                // Placeholders only: the visibilities are applied under mask 0x302, which is false
                // on this path.
                leftImageVisibility = 0;
                rightImageVisibility = 0;
                imageLeftVisibility = 0;
                bottomVisibility = 0;
            }
            // The message model and the selectable flag come from plain getters, not observables,
            // so they refresh only when the item is set or everything is invalidated.
            if ((flags & 0x300L) != 0L && item != null) {
                messageModel = item.getModel();
                statusVisible = item.isSelectable();
            } else {
                messageModel = null;
                statusVisible = false;
            }
            if ((flags & 0x308L) != 0L) {
                ObservableField<ImageItem> socialItemField;
                if (item != null) {
                    socialItemField = item.getAvatarField();
                } else {
                    socialItemField = null;
                }
                // Slot 3 makes a change to the avatar field set bit 8, which reruns only the
                // avatar steps.
                updateRegistration(3, socialItemField);
                if (socialItemField != null) {
                    socialItem = socialItemField.get();
                } else {
                    socialItem = null;
                }
            } else {
                socialItem = null;
            }
            if ((flags & 0x310L) != 0L) {
                ObservableField<String> nameField;
                if (item != null) {
                    nameField = item.getTitleField();
                } else {
                    nameField = null;
                }
                updateRegistration(4, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((flags & 0x320L) != 0L) {
                ObservableFloat alphaField;
                if (item != null) {
                    alphaField = item.getTextSizeField();
                } else {
                    alphaField = null;
                }
                updateRegistration(5, alphaField);
                // With a null field the text size keeps its 0.0F default.
                if (alphaField != null) {
                    alpha = alphaField.get();
                }
            }
            if ((flags & 0x340L) != 0L) {
                ObservableInt counterField;
                if (item != null) {
                    counterField = item.getFontIndexField();
                } else {
                    counterField = null;
                }
                // Slot 6 tracks the font index; a null field yields 0.
                updateRegistration(6, counterField);
                if (counterField != null) {
                    counter = counterField.get();
                } else {
                    counter = 0;
                }
            } else {
                counter = 0;
            }
        } else {
            bottomVisibility = 0;
            imageDrawable = null;
            socialItem = null;
            imageLeftVisibility = 0;
            leftImageVisibility = 0;
            rightImageVisibility = 0;
            messageModel = null;
            name = null;
            counter = 0;
            statusVisible = false;
        }
        // Bit 512 comes only from invalidateAll, so the click listeners and color filters are
        // applied once, not on every item change.
        if ((flags & 0x200L) != 0L) {
            this.mFrameTop.setOnClickListener(this.callbackShare);
            ViewBindingAdapters.applyColorFilterImage(this.mImageLeft, true);
            this.leftImage.setOnClickListener(this.callbackAvatar);
            this.rightImage.setOnClickListener(this.callbackReply);
            this.contentFrame.setOnClickListener(this.callbackFrame);
            this.mFrameBottom.setOnClickListener(this.callbackLike);
            ViewBindingAdapters.applyColorFilterImage(this.mImageBottom, true);
            this.mImageBottom.setOnClickListener(this.callbackRetweet);
        }
        if ((flags & 0x302L) != 0L) {
            // mFrameBottom and mImageBottom always share one visibility, the opposite of
            // mImageLeft except for style 0, where both are hidden.
            this.mImageLeft.setVisibility(imageLeftVisibility);
            this.leftImage.setVisibility(leftImageVisibility);
            this.rightImage.setVisibility(rightImageVisibility);
            this.mFrameBottom.setVisibility(bottomVisibility);
            this.mImageBottom.setVisibility(bottomVisibility);
        }
        if ((flags & 0x301L) != 0L) {
            // The background is refreshed from the drawable read above, including null when there
            // is no item.
            BackgroundAdapter.setBackground(this.rootLayout, imageDrawable);
        }
        if ((0x340L & flags) != 0L) {
            // The font index goes to setColor, the title to setLabel and the text size to
            // setFontSize, each only when its own bit, the item bit or the invalidation bit is
            // set.
            this.characterNameBinding.setColor(counter);
        }
        if ((0x310L & flags) != 0L) {
            this.characterNameBinding.setLabel(name);
        }
        if ((0x320L & flags) != 0L) {
            this.characterNameBinding.setFontSize(alpha);
        }
        if ((0x308L & flags) != 0L) {
            this.characterImageBinding.setViewModel(socialItem);
        }
        if ((flags & 0x300L) != 0L) {
            // statusText is shown only when the item reports isSelectable; mInclude receives the
            // item's message model, or null when there is no item.
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, statusVisible);
            this.mInclude.setModel(messageModel);
        }
        // Runs each include's pending work now, after its inputs were set above.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.mInclude);
        ViewDataBinding.executeBindingsOn(this.noImageBinding);
    }

    public void setListener(ItemActionListener chatNovelActions) {
        this.mModel2 = chatNovelActions;
        synchronized (this) {
            // Bit 128 is in none of executeBindings' masks, so a new listener changes no view;
            // clickItem reads mModel2 when the click happens.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(CreateChatNovelSocialViewModel createChatNovelSocialViewModel) {
        this.mModel1 = createChatNovelSocialViewModel;
        synchronized (this) {
            // Bit 256 is in every field mask, so a new item re-reads and re-registers all of its
            // observables.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The nested checks return true as soon as any include has pending work.
        if (!this.characterNameBinding.hasPendingBindings()) {
            if (!this.characterImageBinding.hasPendingBindings()) {
                if (!this.mInclude.hasPendingBindings()) {
                    if (!this.noImageBinding.hasPendingBindings()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 512 is in every mask executeBindings tests, so the full
            // pass covers whatever bits it replaces.
            this.dirtyFlags = 512L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.mInclude.invalidateAll();
        this.noImageBinding.invalidateAll();
        requestRebind();
    }

    @Override // listener.ClickCallbacks.ClickCallback
    public final void clickItem(int sourceId, View view) {
        // Each case reads the listener and item into locals, drops the click when the listener is
        // null and passes a null item on as it is; cases 3 and 6 also pass the clicked view.
        switch (sourceId) {
            case 1:
                ItemActionListener chatNovelActions = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel = this.mModel1;
                if (chatNovelActions != null) {
                    chatNovelActions.onItemOpen(createChatNovelSocialViewModel);
                    return;
                }
                return;
            case 2:
                ItemActionListener chatNovelActions2 = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel2 = this.mModel1;
                if (chatNovelActions2 != null) {
                    chatNovelActions2.onItemMove(createChatNovelSocialViewModel2);
                    return;
                }
                return;
            case 3:
                ItemActionListener chatNovelActions3 = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel3 = this.mModel1;
                if (chatNovelActions3 != null) {
                    chatNovelActions3.onItemImageClick(view, createChatNovelSocialViewModel3);
                    return;
                }
                return;
            case 4:
                ItemActionListener chatNovelActions4 = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel4 = this.mModel1;
                if (chatNovelActions4 != null) {
                    chatNovelActions4.onItemSelect(createChatNovelSocialViewModel4);
                    return;
                }
                return;
            case 5:
                ItemActionListener chatNovelActions5 = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel5 = this.mModel1;
                if (chatNovelActions5 != null) {
                    chatNovelActions5.onItemEdit(createChatNovelSocialViewModel5);
                    return;
                }
                return;
            case 6:
                ItemActionListener chatNovelActions6 = this.mModel2;
                CreateChatNovelSocialViewModel createChatNovelSocialViewModel6 = this.mModel1;
                if (chatNovelActions6 != null) {
                    chatNovelActions6.onItemLongClick(view, createChatNovelSocialViewModel6);
                    return;
                }
                return;
            default:
                return;
        }
    }

    static {
        // The table size, 17, equals the mapped array size used by the constructor.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includes;
        includes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        includes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        includes.setIncludes(5, new String[]{"chat_novel_message_content_social_readtwit_no_image"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_social_readtwit_no_image});
        includes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids fill slots 14 to 16, which the constructor passes to the superclass.
        sparseIntArray.put(R.id.main_edit_x, 14);
        sparseIntArray.put(R.id.left_frame, 15);
        sparseIntArray.put(R.id.right_frame, 16);
    }
}
