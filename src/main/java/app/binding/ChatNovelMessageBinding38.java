/*
 * Binds one chat-novel message row. It pushes the observable fields of a BaseChatNovelItem
 * (background, layout style, avatar, title, text size, font index) into its own views and into
 * four included bindings, and it routes six click targets to an ItemActionListener. Setters and
 * observable callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and updates only the views whose bits are set. It
 * also re-registers each observable it reads, so later changes come back through onFieldChange.
 * Bit 0x100 is set only by invalidateAll, and it forces a full pass that includes the one-time
 * listener wiring.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import common.CommonBindingAdapters;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;
import app.model3.ImageItem;

public class ChatNovelMessageBinding38 extends FrameGridBinding implements IndexedClickListener.ClickHandler {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are seventeen binding slots. Each setIncludes call names the included layout that
        // is inflated into a slot under a parent slot: for example,
        // chat_novel_message_character_name lands in slot 10 inside the view in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        INCLUDES.setIncludes(5, new String[]{"chat_novel_message_content_unsupported"}, new int[]{12}, new int[]{2131558506});
        INCLUDES.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        // Views that have an id but no binding expressions are mapped to slots 14 to 16, so
        // mapBindings still finds them and they can be passed to the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_chat_novel_contents, 14);
        VIEW_IDS.put(R.id.layout_message_content, 15);
        VIEW_IDS.put(R.id.layout_unsupport_section, 16);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView firstImage;
    @NonNull
    private final ImageView secondImage;
    @NonNull
    private final TextView contentText;
    // included bindings and click listeners
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final IntegerValueBinding unsupportedBinding;
    @NonNull
    private final BindingBase switchButtonBinding;
    @NonNull
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final View.OnClickListener thirdClickListener;
    @NonNull
    private final View.OnClickListener secondClickListener;
    @NonNull
    private final View.OnClickListener sixthClickListener;
    @NonNull
    private final View.OnClickListener fourthClickListener;
    @NonNull
    private final View.OnClickListener fifthClickListener;
    // holder
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and returns the 17 slot objects, views and included
     * bindings, which the private constructor casts into fields.
     */
    public ChatNovelMessageBinding38(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEW_IDS));
    }

    private ChatNovelMessageBinding38(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 6 is the number of observable slots used by updateRegistration 0 to 5. The eight
        // views go to the FrameGridBinding constructor; topFrame, midFrame, coverImage, rightSlot
        // and iconImage, used below, are not declared in this class.
        super(bindingComponent, view, 6
                , (FrameLayout) objects[4]
                , (FrameLayout) objects[3]
                , (FrameLayout) objects[16]
                , (RelativeLayout) objects[15]
                , (ImageView) objects[9]
                , (FrameLayout) objects[14]
                , (FrameLayout) objects[6]
                , (ImageView) objects[7]
        );
        // Clearing the tags marks these views as bound, because mapBindings located them by tag.
        this.topFrame.setTag(null);
        this.midFrame.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.firstImage = (ImageView) objects[1];
        this.firstImage.setTag(null);
        this.secondImage = (ImageView) objects[2];
        this.secondImage.setTag(null);
        this.characterNameBinding = (StyledTextBinding) objects[10];
        // setContainedBinding ties each include to this binding, so the parent tracks it for
        // rebinding.
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) objects[11];
        setContainedBinding(this.characterImageBinding);
        this.contentFrame = (FrameLayout) objects[5];
        this.contentFrame.setTag(null);
        this.unsupportedBinding = (IntegerValueBinding) objects[12];
        setContainedBinding(this.unsupportedBinding);
        this.switchButtonBinding = (BindingBase) objects[13];
        setContainedBinding(this.switchButtonBinding);
        this.contentText = (TextView) objects[8];
        this.contentText.setTag(null);
        this.rightSlot.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(view);
        // Each listener carries the index that clickItem switches on. The field names do not
        // follow the indexes: secondClickListener carries 1 and fifthClickListener carries 2.
        this.firstClickListener = new IndexedClickListener(this, 5);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.secondClickListener = new IndexedClickListener(this, 1);
        this.sixthClickListener = new IndexedClickListener(this, 6);
        this.fourthClickListener = new IndexedClickListener(this, 4);
        this.fifthClickListener = new IndexedClickListener(this, 2);
        // This call must come last. It calls invalidateAll on each included binding, so all four
        // must already be assigned. It also sets bit 0x100, so the first pass attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 background, 1
     * style, 2 avatar, 3 title, 4 text size, 5 font index. Each handler turns a whole-value change
     * (fieldId 0) into the matching dirty bit (1, 2, 4, 8, 0x10 or 0x20) and returns true, so a
     * rebind is scheduled. Any other slot or fieldId returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onPrimaryIntChanged((ObservableInt) object, fieldId);
            case 2:
                return onContentChanged((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onFloatChanged((ObservableFloat) object, fieldId);
            case 5:
                return onSecondaryIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Bits are OR-ed under the same lock that executeBindings uses for its snapshot and reset, so
     * a bit set here is either in that snapshot or left for the next pass.
     */
    private boolean onDrawableChanged(ObservableField<Drawable> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onPrimaryIntChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onContentChanged(ObservableField<ImageItem> contentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> characterNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onFloatChanged(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryIntChanged(ObservableInt secondaryColorValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * The included bindings observe with the same lifecycle owner as the parent.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.characterNameBinding.setLifecycleOwner(owner);
        this.characterImageBinding.setLifecycleOwner(owner);
        this.unsupportedBinding.setLifecycleOwner(owner);
        this.switchButtonBinding.setLifecycleOwner(owner);
    }

    /**
     * Returns false for any id other than 69 or 135, which tells the caller that this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (69 == variableId) {
            setEventHandler((ItemActionListener) value);
        } else if (135 == variableId) {
            setChatItem((BaseChatNovelItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler is stored in the superclass field bannerModel. No block in executeBindings tests
     * bit 64, so setting a handler changes no view; clickItem reads the field when a click
     * happens.
     */
    public void setEventHandler(@Nullable ItemActionListener eventHandler) {
        this.bannerModel = eventHandler;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * The item is stored as optionModel. Bit 128 is in every item mask (0x181, 0x182, 0x184,
     * 0x188, 0x190, 0x1a0, 0x180), so a new item re-reads and re-registers all its fields. For
     * example, flags 0x80 & 0x184 = 0x80, which refreshes the avatar.
     */
    public void setChatItem(@Nullable BaseChatNovelItem chatItem) {
        this.optionModel = chatItem;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int firstImageVisible;
        int secondImageVisible;
        int titleImageVisible;
        int switchVisible;
        boolean contentTextVisible;
        Drawable drawable;
        ImageItem contentItem;
        String name;
        int textColor;
        // The snapshot and reset happen together under the lock. A change that arrives during this
        // pass therefore sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseChatNovelItem item = this.optionModel;
        float textSize = 0.0f;
        // 0x1bf covers bits 0 to 5, 7 and 8, which is every bit except the handler bit 64. When
        // none of them is set, every value keeps its default and no item-driven view block below
        // runs.
        if ((dirtyFlags & 0x1bf) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                ObservableField<Drawable> background = null;
                if (item != null) {
                    background = item.getBackground();
                }
                // Registering slot 0 with the current field, or null, swaps the observed object. A
                // replaced item stops notifying and the new item's background starts.
                updateRegistration(0, background);
                drawable = (background != null) ? background.get() : null;
            } else {
                drawable = null;
            }
            long layoutFlags = dirtyFlags & 0x182;
            if (layoutFlags != 0) {
                ObservableInt chatNovelLayout = null;
                if (item != null) {
                    chatNovelLayout = item.getStyleField();
                }
                updateRegistration(1, chatNovelLayout);
                // A null item or style field gives style 0. Traced through: style 1 shows
                // rightSlot and iconImage and hides coverImage and both images. Style 2 shows
                // firstImage and coverImage. Style 3 shows secondImage and coverImage. Style 0 or
                // any other value shows only coverImage among these views.
                int layout = (chatNovelLayout != null) ? chatNovelLayout.get() : 0;
                boolean chatNovelLayoutNone = layout == 2;
                boolean chatNovelLayoutChoices = layout == 3;
                boolean chatNovelLayoutReplies = layout != 1;
                if (layoutFlags != 0) {
                    dirtyFlags |= (chatNovelLayoutNone) ? 65536 : 32768;
                }
                if ((dirtyFlags & 0x182) != 0) {
                    dirtyFlags |= (chatNovelLayoutChoices) ? 16384 : 8192;
                }
                if ((dirtyFlags & 0x182) != 0) {
                    dirtyFlags |= (chatNovelLayoutReplies) ? 5120 : 2560;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                titleImageVisible = 8;
                firstImageVisible = (chatNovelLayoutNone) ? 0 : 8;
                secondImageVisible = (chatNovelLayoutChoices) ? 0 : 8;
                switchVisible = (chatNovelLayoutReplies) ? 8 : 0;
                if (chatNovelLayoutReplies) {
                    titleImageVisible = 0;
                }
            } else {
                // These defaults are never applied, because the visibility block below tests the
                // same 0x182 mask that chose this branch.
                firstImageVisible = 0;
                titleImageVisible = 0;
                secondImageVisible = 0;
                switchVisible = 0;
            }
            if ((dirtyFlags & 0x184) != 0) {
                ObservableField<ImageItem> characterImage = null;
                if (item != null) {
                    characterImage = item.getAvatarField();
                }
                updateRegistration(2, characterImage);
                contentItem = (characterImage != null) ? characterImage.get() : null;
            } else {
                contentItem = null;
            }
            if ((dirtyFlags & 0x188) != 0) {
                ObservableField<String> characterName = null;
                if (item != null) {
                    characterName = item.getTitleField();
                }
                updateRegistration(3, characterName);
                name = (characterName != null) ? characterName.get() : null;
            } else {
                name = null;
            }
            // isSelectable() is a plain call with no registration. contentText visibility
            // therefore refreshes only when a new item is set or on invalidateAll (0x180), not
            // when the item changes internally.
            if ((dirtyFlags & 0x180) != 0 && item != null) {
                contentTextVisible = item.isSelectable();
            } else {
                contentTextVisible = false;
            }
            if ((dirtyFlags & 0x190) != 0) {
                ObservableFloat nameTextSize = null;
                if (item != null) {
                    nameTextSize = item.getTextSizeField();
                }
                updateRegistration(4, nameTextSize);
                // textSize stays 0 when the field is null, and it is applied only under the same
                // 0x190 mask.
                if (nameTextSize != null) {
                    textSize = nameTextSize.get();
                }
            }
            if ((dirtyFlags & 0x1a0) != 0) {
                ObservableInt nameTextColor = null;
                if (item != null) {
                    nameTextColor = item.getFontIndexField();
                }
                updateRegistration(5, nameTextColor);
                textColor = (nameTextColor != null) ? nameTextColor.get() : 0;
            } else {
                textColor = 0;
            }
        } else {
            secondImageVisible = 0;
            switchVisible = 0;
            drawable = null;
            titleImageVisible = 0;
            name = null;
            firstImageVisible = 0;
            contentItem = null;
            contentTextVisible = false;
            textColor = 0;
        }
        // Listeners and color filters are attached only on a full invalidation (bit 0x100); later
        // passes leave them in place.
        if ((dirtyFlags & 0x100) != 0) {
            this.topFrame.setOnClickListener(this.thirdClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            this.firstImage.setOnClickListener(this.secondClickListener);
            this.secondImage.setOnClickListener(this.fifthClickListener);
            this.contentFrame.setOnClickListener(this.fourthClickListener);
            this.rightSlot.setOnClickListener(this.firstClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            this.iconImage.setOnClickListener(this.sixthClickListener);
        }
        if ((dirtyFlags & 0x182) != 0) {
            this.coverImage.setVisibility(titleImageVisible);
            this.firstImage.setVisibility(firstImageVisible);
            this.secondImage.setVisibility(secondImageVisible);
            this.rightSlot.setVisibility(switchVisible);
            this.iconImage.setVisibility(switchVisible);
        }
        if ((dirtyFlags & 0x181) != 0) {
            // A null drawable, from a null item or null field, clears the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, drawable);
        }
        if ((dirtyFlags & 0x1a0) != 0) {
            // The same font-index value feeds both the name include's color and the
            // unsupported-content include's value.
            this.characterNameBinding.setColor(textColor);
            this.unsupportedBinding.setValue(textColor);
        }
        if ((dirtyFlags & 0x188) != 0) {
            this.characterNameBinding.setLabel(name);
        }
        if ((dirtyFlags & 0x190) != 0) {
            this.characterNameBinding.setFontSize(textSize);
        }
        if ((dirtyFlags & 0x184) != 0) {
            this.characterImageBinding.setViewModel(contentItem);
        }
        if ((dirtyFlags & 0x180) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.contentText, contentTextVisible);
        }
        // The included bindings run after their new values are set above, so they apply those
        // values in this same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.unsupportedBinding);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }

    /**
     * Reports pending work if this binding or any of the four includes has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.unsupportedBinding.hasPendingBindings()) {
            return true;
        }
        return this.switchButtonBinding.hasPendingBindings();
    }

    /**
     * Assigning 256 replaces any pending bits instead of adding to them. Because 0x100 is in every
     * mask, the next pass rebuilds everything that is driven by the item.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.unsupportedBinding.invalidateAll();
        this.switchButtonBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Handler and item are read at click time, so the listeners never need rebinding. A null
     * handler ignores the click, while a null item is passed through. Index mapping: 1 firstImage
     * to onItemOpen, 2 secondImage to onItemMove, 3 topFrame to onItemImageClick, 4 contentFrame
     * to onItemSelect, 5 rightSlot to onItemEdit, 6 iconImage to onItemLongClick, reached from a
     * plain click.
     */
    @Override
    public final void clickItem(int index, View view) {
        switch (index) {
            case 1:
                ItemActionListener eventHandler1 = this.bannerModel;
                BaseChatNovelItem chatItem1 = this.optionModel;
                if (eventHandler1 != null) {
                    eventHandler1.onItemOpen(chatItem1);
                }
                return;
            case 2:
                ItemActionListener eventHandler2 = this.bannerModel;
                BaseChatNovelItem chatItem2 = this.optionModel;
                if (eventHandler2 != null) {
                    eventHandler2.onItemMove(chatItem2);
                }
                return;
            case 3:
                ItemActionListener eventHandler3 = this.bannerModel;
                BaseChatNovelItem chatItem3 = this.optionModel;
                if (eventHandler3 != null) {
                    eventHandler3.onItemImageClick(view, chatItem3);
                }
                return;
            case 4:
                ItemActionListener eventHandler4 = this.bannerModel;
                BaseChatNovelItem chatItem4 = this.optionModel;
                if (eventHandler4 != null) {
                    eventHandler4.onItemSelect(chatItem4);
                }
                return;
            case 5:
                ItemActionListener eventHandler5 = this.bannerModel;
                BaseChatNovelItem chatItem5 = this.optionModel;
                if (eventHandler5 != null) {
                    eventHandler5.onItemEdit(chatItem5);
                }
                return;
            case 6:
                ItemActionListener eventHandler6 = this.bannerModel;
                BaseChatNovelItem chatItem6 = this.optionModel;
                if (eventHandler6 != null) {
                    eventHandler6.onItemLongClick(view, chatItem6);
                }
        }
    }
}
