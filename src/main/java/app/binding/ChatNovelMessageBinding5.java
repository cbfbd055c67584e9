/*
 * Binds one chat-novel message row. A CreateChatNovelYoutubeViewModel item supplies a background
 * drawable, a mode integer, an image item, a title, a float and a second integer, and an
 * ItemActionListener receives the row's clicks. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under the
 * lock, reads only the inputs whose bits are set, moves observer registrations, and pushes the
 * values into local views and four included bindings. Five views route their clicks through
 * IndexedClickListener into clickItem, which reads the current handler and item at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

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

import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;

/**
 * Data-binding class for a chat novel message row; fields of the base binding and the local views
 * are bound from one CreateChatNovelYoutubeViewModel and one ItemActionListener.
 */
public class ChatNovelMessageBinding5 extends FrameGridWideBinding implements IndexedClickListener.ClickHandler {

    /**
     * Filled in the static block before any instance exists. For four container slots it names the
     * included layout and the bindings-array slot that receives its binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lets mapBindings find two views by id rather than by tag, and places them in slots 14 and
     * 15.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView ivAvatar;
    private final ImageView ivBadge;
    private final StyledTextBinding includeCharacterName;
    private final CharacterImageBinding includeCharacterImage;
    private final BindingBase includeSwitchButton;
    private final TextView tvContent;
    /**
     * Each listener wraps this binding with an index from 1 to 5, which clickItem switches on.
     * They are created once in the constructor and attached only on the first full pass.
     */
    private final View.OnClickListener mOnClick4;
    private final View.OnClickListener mOnClick2;
    private final View.OnClickListener mOnClick5;
    private final View.OnClickListener mOnClick3;
    private final View.OnClickListener mOnClick1;
    // Bit flags marking which bindings have to be re-evaluated.
    private long mDirtyFlags = -1L;

    /**
     * The array built by mapBindings is handed to the private constructor, whose casts depend on
     * the slot layout fixed by includedLayouts and viewsWithIds.
     */
    public ChatNovelMessageBinding5(DataBindingComponent bindingComponent, View root) {
        // The mapped bindings array has 16 slots; slots 10 to 13 hold included layouts and 14 and
        // 15 hold views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    /**
     * Every cast assumes the slot layout built by mapBindings. A slot holding another type fails
     * with ClassCastException during inflation.
     */
    private ChatNovelMessageBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are passed on, matching localFieldId 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7, (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[5], (PageTabBinding) bindings[12], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[6], (ImageView) bindings[7]);
        // Clearing each tag removes the layout marker that mapBindings used to locate the view.
        this.topFrame.setTag(null);
        this.midFrame.setTag(null);
        this.bottomFrame.setTag(null);
        // The included progress layout is registered so its lifecycle and pending state follow
        // this binding.
        this.setContainedBinding(this.progressView);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivBadge = (ImageView) bindings[2];
        this.ivBadge.setTag(null);
        this.includeCharacterName = (StyledTextBinding) bindings[10];
        this.setContainedBinding(this.includeCharacterName);
        this.includeCharacterImage = (CharacterImageBinding) bindings[11];
        this.setContainedBinding(this.includeCharacterImage);
        this.includeSwitchButton = (BindingBase) bindings[13];
        this.setContainedBinding(this.includeSwitchButton);
        this.tvContent = (TextView) bindings[8];
        this.tvContent.setTag(null);
        this.rightSlot.setTag(null);
        this.iconImage.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // Index mapping used by clickItem: 1 ivAvatar, 2 ivBadge, 3 topFrame, 4 rightSlot, 5
        // iconImage.
        this.mOnClick4 = new IndexedClickListener(this, 4);
        this.mOnClick2 = new IndexedClickListener(this, 2);
        this.mOnClick5 = new IndexedClickListener(this, 5);
        this.mOnClick3 = new IndexedClickListener(this, 3);
        this.mOnClick1 = new IndexedClickListener(this, 1);
        // Sets flag 512 so the first executeBindings attaches click listeners and binds every
        // expression.
        this.invalidateAll();
    }

    /**
     * Bit 4 is set here but no branch of executeBindings reads it, so this change only marks the
     * binding pending.
     */
    private boolean onYoutubeContentChanged(PageTabBinding ImageBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 0 sets bit 1, which only mask 769 reads, so just the root background is refreshed. Each
     * of these handlers reacts only to fieldId 0, meaning the whole observable value changed. Any
     * other id returns false and marks nothing.
     */
    private boolean onImageChanged(ObservableField<Drawable> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 8 is read only by mask 776, which re-reads the image item and passes it to
     * includeCharacterImage.
     */
    private boolean onModelChanged(ObservableField<ImageItem> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 16 is read only by mask 784, which re-reads the title and sets it as the label of
     * includeCharacterName.
     */
    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 32 is read only by mask 800. The float re-read there feeds
     * includeCharacterName.setFontSize.
     */
    private boolean onAlphaChanged(ObservableFloat observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 64 is read only by mask 832. The integer re-read there feeds
     * includeCharacterName.setColor.
     */
    private boolean onStateChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 2 is in mask 770, so a mode change recomputes and reapplies all five visibilities.
     */
    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The mapping is 0 to bit 1,
        // 1 to bit 2, 3 to bit 8, 4 to bit 16, 5 to bit 32 and 6 to bit 64. Each cast assumes the
        // observable was registered in that slot with the matching type.
        switch (localFieldId) {
            case 0:
                return this.onImageChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return this.onCountChanged((ObservableInt) object, fieldId);
            case 2:
                return this.onYoutubeContentChanged((PageTabBinding) object, fieldId);
            case 3:
                return this.onModelChanged((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return this.onTitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return this.onAlphaChanged((ObservableFloat) object, fieldId);
            case 6:
                return this.onStateChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The four included bindings receive the same owner, so their observers start and stop
        // together with this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includeCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.progressView.setLifecycleOwner(lifecycleOwner);
        this.includeSwitchButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69 and 135 are the only variables this layout has. Any other id leaves all state
        // unchanged and returns false, so the caller knows the variable was not accepted.
        switch (variableId) {
            case 69:
                this.setChatNovelHandler((ItemActionListener) variable);
                break;
            case 135:
                this.setChatNovelItem((CreateChatNovelYoutubeViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Each local starts at its default and is set only under its own mask. Every view update
        // below is guarded by the same mask, so a default value never reaches a view unless that
        // branch also ran.
        int isState3;
        int isState2;
        int isNotState1;
        long dirtyFlags;
        int state;
        float alpha = 0.0f;
        int coverVisibility = 0;
        int avatarVisibility = 0;
        int slotVisibility = 0;
        int badgeVisibility = 0;
        Drawable drawable = null;
        String name = null;
        ImageItem imageItem = null;
        boolean subtitleVisible = false;
        int color = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another rebind, instead of being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Handler and item are read once, so the whole pass works from one consistent pair.
        ItemActionListener chatNovelHandler = this.footerModel;
        CreateChatNovelYoutubeViewModel chatNovelItem = this.chipModel;
        // 891 covers bits 1, 2, 8, 16, 32, 64, 256 and 512, every flag that needs a value read
        // from the item; the handler bit 128 is not included.
        if ((891L & dirtyFlags) != 0L) {
            // 769 is 512 | 256 | 1: first pass, item replaced, or background drawable changed.
            if ((dirtyFlags & 769L) != 0L) {
                ObservableField<Drawable> background = chatNovelItem != null ? chatNovelItem.getBackground() : null;
                // Re-registering slot 0 drops the observer on the old item's field when the item
                // is replaced; a null field just unregisters.
                this.updateRegistration(0, background);
                if (background != null) {
                    drawable = background.get();
                }
            }
            // 770 is 512, 256 and 2: first pass, item replaced, or mode changed.
            if ((dirtyFlags & 770L) != 0L) {
                ObservableInt displayMode = chatNovelItem != null ? chatNovelItem.getStyleField() : null;
                this.updateRegistration(1, displayMode);
                // Missing item or field gives state 0, which is not 1, so cover shows and the
                // right slot and icon hide.
                state = displayMode != null ? displayMode.get() : 0;
                isState2 = state == 2 ? 1 : 0;
                isState3 = state == 3 ? 1 : 0;
                isNotState1 = state != 1 ? 1 : 0;
                // These extra bits lie above every mask tested later, so they do not change which
                // branches run.
                if ((dirtyFlags & 770L) != 0L) {
                    dirtyFlags |= (long) (isState2 != 0 ? 131072 : 65536);
                }
                if ((dirtyFlags & 770L) != 0L) {
                    dirtyFlags |= (long) (isState3 != 0 ? 32768 : 16384);
                }
                if ((dirtyFlags & 770L) != 0L) {
                    dirtyFlags |= (long) (isNotState1 != 0 ? 10240 : 5120);
                }
                // View.VISIBLE is 0 and View.GONE is 8. Traced for state 2: isState2 is 1, so the
                // avatar gets 0. isState3 is 0, so the badge gets 8. isNotState1 is 1, so the slot
                // gets 8 and the cover gets 0.
                avatarVisibility = isState2 != 0 ? 0 : 8;
                badgeVisibility = isState3 != 0 ? 0 : 8;
                // Example: state 1 shows the right slot and icon, hides the cover; state 2 shows
                // the avatar; state 3 shows the badge.
                slotVisibility = isNotState1 != 0 ? 8 : 0;
                coverVisibility = isNotState1 != 0 ? 0 : 8;
            }
            // 776 is 512, 256 and 8. A null item or field leaves imageItem null, and that null is
            // passed to includeCharacterImage.
            if ((dirtyFlags & 776L) != 0L) {
                ObservableField<ImageItem> imageField = chatNovelItem != null ? chatNovelItem.getAvatarField() : null;
                this.updateRegistration(3, imageField);
                if (imageField != null) {
                    imageItem = imageField.get();
                }
            }
            // 784 is 512, 256 and 16. A null field leaves name null for the label.
            if ((dirtyFlags & 784L) != 0L) {
                ObservableField<String> nameField = chatNovelItem != null ? chatNovelItem.getTitleField() : null;
                this.updateRegistration(4, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
            // The subtitle flag is a plain getter with no observer, so it is only refreshed when
            // the item is replaced or everything is invalidated.
            if ((dirtyFlags & 768L) != 0L) {
                // With no item the flag is false, so tvContent is hidden through setVisibleIfTrue.
                if (chatNovelItem != null) {
                    subtitleVisible = chatNovelItem.isSelectable();
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
            }
            // 800 is 512, 256 and 32. A missing item or field leaves the value at 0.0f.
            if ((dirtyFlags & 800L) != 0L) {
                ObservableFloat alphaField = chatNovelItem != null ? chatNovelItem.getTextSizeField() : null;
                this.updateRegistration(5, alphaField);
                if (alphaField != null) {
                    alpha = alphaField.get();
                }
            }
            // 832 is 512, 256 and 64. A missing item or field leaves the value at 0.
            if ((dirtyFlags & 832L) != 0L) {
                ObservableInt colorValue = chatNovelItem != null ? chatNovelItem.getFontIndexField() : null;
                this.updateRegistration(6, colorValue);
                if (colorValue != null) {
                    color = colorValue.get();
                }
            }
        }
        // Listeners and color filters are set only on the first full pass; the listeners read
        // handler and item when clicked, so they need no rebind.
        if ((dirtyFlags & 512L) != 0L) {
            this.topFrame.setOnClickListener(this.mOnClick3);
            ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            this.ivAvatar.setOnClickListener(this.mOnClick1);
            this.ivBadge.setOnClickListener(this.mOnClick2);
            this.rightSlot.setOnClickListener(this.mOnClick4);
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            this.iconImage.setOnClickListener(this.mOnClick5);
        }
        // 640 is 512 | 128: the handler is pushed to the progress layout only when it changes or
        // on the first pass.
        if ((640L & dirtyFlags) != 0L) {
            this.progressView.setRightTab(chatNovelHandler);
        }
        if ((dirtyFlags & 768L) != 0L) {
            // The progress layout receives the whole item, not single fields, so it is refreshed
            // only when the item is replaced or on the first pass.
            this.progressView.setLeftTab(chatNovelItem);
            ViewBindingAdapters.setVisibleIfTrue(this.tvContent, subtitleVisible);
        }
        if ((dirtyFlags & 770L) != 0L) {
            // iconImage uses slotVisibility, the same value as rightSlot, so the two always show
            // or hide together.
            this.coverImage.setVisibility(coverVisibility);
            this.ivAvatar.setVisibility(avatarVisibility);
            this.ivBadge.setVisibility(badgeVisibility);
            this.rightSlot.setVisibility(slotVisibility);
            this.iconImage.setVisibility(slotVisibility);
        }
        if ((dirtyFlags & 769L) != 0L) {
            // When the item or its background field is null, drawable stays null and that null is
            // passed to the adapter.
            BackgroundBindingAdapter.setBackground(this.rootLayout, drawable);
        }
        if ((dirtyFlags & 832L) != 0L) {
            // These setters only hand values to the included binding. The values reach its views
            // when executeBindingsOn runs at the end of this method.
            this.includeCharacterName.setColor(color);
        }
        if ((dirtyFlags & 784L) != 0L) {
            this.includeCharacterName.setLabel(name);
        }
        if ((dirtyFlags & 800L) != 0L) {
            this.includeCharacterName.setFontSize(alpha);
        }
        if ((dirtyFlags & 776L) != 0L) {
            this.includeCharacterImage.setViewModel(imageItem);
        }
        // Included bindings run right away so their views are consistent in the same frame as this
        // one.
        ViewDataBinding.executeBindingsOn(this.includeCharacterName);
        ViewDataBinding.executeBindingsOn(this.includeCharacterImage);
        ViewDataBinding.executeBindingsOn(this.progressView);
        ViewDataBinding.executeBindingsOn(this.includeSwitchButton);
    }

    /**
     * Bit 128 is read only by mask 640, so a new handler updates just the progress layout. The
     * click listeners pick up the new handler when clicked. notifyPropertyChanged(69) tells
     * observers of this binding that the handler property changed.
     */
    public void setChatNovelHandler(ItemActionListener ImageBean) {
        this.footerModel = ImageBean;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(69);
        // The handler is not read through an observable, so setting it only marks bit 128 and asks
        // for a rebind.
        super.requestRebind();
    }

    /**
     * Bit 256 is in every mask that reads the item, so the next pass re-reads every field of the
     * new item and moves each observer registration to it. A null item makes every read fall back
     * to its default.
     */
    public void setChatNovelItem(CreateChatNovelYoutubeViewModel youtubeStaggeredItem) {
        this.chipModel = youtubeStaggeredItem;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.includeCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.progressView.hasPendingBindings()) {
            return true;
        }
        return this.includeSwitchButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 512 appears in every mask used in
            // executeBindings.
            this.mDirtyFlags = 512L;
        }
        // The included bindings are invalidated too, so the executeBindingsOn calls at the end of
        // the next pass rebind them completely.
        this.includeCharacterName.invalidateAll();
        this.includeCharacterImage.invalidateAll();
        this.progressView.invalidateAll();
        this.includeSwitchButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int viewID, View view) {
        switch (viewID) {
            case 1:
                ItemActionListener chatNovelHandler1 = this.footerModel;
                CreateChatNovelYoutubeViewModel chatNovelItem1 = this.chipModel;
                if (chatNovelHandler1 != null) {
                    chatNovelHandler1.onItemOpen(chatNovelItem1);
                    break;
                }
                break;
            case 2:
                ItemActionListener chatNovelHandler2 = this.footerModel;
                CreateChatNovelYoutubeViewModel chatNovelItem2 = this.chipModel;
                if (chatNovelHandler2 != null) {
                    chatNovelHandler2.onItemMove(chatNovelItem2);
                    break;
                }
                break;
            case 3:
                ItemActionListener chatNovelHandler3 = this.footerModel;
                CreateChatNovelYoutubeViewModel chatNovelItem3 = this.chipModel;
                if (chatNovelHandler3 != null) {
                    chatNovelHandler3.onItemImageClick(view, chatNovelItem3);
                    break;
                }
                break;
            case 4:
                ItemActionListener chatNovelHandler4 = this.footerModel;
                CreateChatNovelYoutubeViewModel chatNovelItem4 = this.chipModel;
                if (chatNovelHandler4 != null) {
                    chatNovelHandler4.onItemEdit(chatNovelItem4);
                    break;
                }
                break;
            case 5:
                ItemActionListener chatNovelHandler5 = this.footerModel;
                CreateChatNovelYoutubeViewModel chatNovelItem5 = this.chipModel;
                if (chatNovelHandler5 != null) {
                    chatNovelHandler5.onItemLongClick(view, chatNovelItem5);
                    break;
                }
                break;
        }
    }

    static {
        // Each include entry maps a container slot to the included layout's tag and its slot in
        // the bindings array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // Container slots 3 to 6 are the frames also passed to the base constructor. Their
        // included bindings land in slots 10 to 13, matching the casts in the private constructor.
        ChatNovelMessageBinding5.includedLayouts.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        ChatNovelMessageBinding5.includedLayouts.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        ChatNovelMessageBinding5.includedLayouts.setIncludes(5, new String[]{"chat_novel_create_message_content_youtube"}, new int[]{12}, new int[]{2131558489});
        ChatNovelMessageBinding5.includedLayouts.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        // Slot 14 is cast to FrameLayout and slot 15 to RelativeLayout in the private constructor.
        // Both are handed to the base class rather than kept locally.
        viewsWithIds = new SparseIntArray();
        ChatNovelMessageBinding5.viewsWithIds.put(2131363485, 14);
        ChatNovelMessageBinding5.viewsWithIds.put(2131362433, 15);
    }
}
