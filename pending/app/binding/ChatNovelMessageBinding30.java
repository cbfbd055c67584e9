/*
 * Binds one chat-novel sticker message row. The bitmask scheme is the same: bits 0x1 to 0x20 come
 * from observable callbacks, 0x40 from setHandler, 0x80 from setItem and 0x100 from invalidateAll.
 * executeBindings snapshots and clears the mask under lock, reads the changed item fields, sets
 * views and four child bindings, and then flushes those children. Click listeners carry indexes 1
 * to 6, and clickItem maps each index to one ItemActionListener call on the current item. The
 * constructor maps views, registers children and creates listeners before invalidateAll schedules
 * the first full pass.
 */
package app.binding;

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
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessage;
import com.dorvoza.readawrite.ui.chatnovel.StickerMessage;
import app.model3.ImageItem;

/**
 * The views passed to the superclass are used here as characterImageLayout, characterNameLayout,
 * indicatorImage, switchButtonLayout and optionImage.
 */
public class ChatNovelMessageBinding30 extends ChatNovelBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll at the end of the constructor replaces this with
     * 0x100.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView imageLeft;
    private final ImageView imageRight;
    private final StyledTextBinding characterName;
    private final CharacterImageBinding characterImage;
    private final FrameLayout frameLayout;
    private final ContentStickerBinding contentSticker;
    private final SwitchButtonBinding switchButton;
    private final TextView statusText;
    /**
     * Each listener is built with this binding as handler and its own index; clickItem's switch on
     * that index picks the action.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(17)).setIncludes(3, new String[] { "chat_novel_message_character_name" }, new int[] { 10 }, new int[] { 2131558494 });
        // Container slots 3 to 6 each host one included layout, whose binding lands in slots 10 to
        // 13 of the 17-slot array.
        ChatNovelMessageBinding30.sIncludes.setIncludes(4, new String[] { "chat_novel_message_character_image" }, new int[] { 11 }, new int[] { 2131558493 });
        ChatNovelMessageBinding30.sIncludes.setIncludes(5, new String[] { "chat_novel_message_content_sticker" }, new int[] { 12 }, new int[] { 2131558504 });
        ChatNovelMessageBinding30.sIncludes.setIncludes(6, new String[] { "chat_novel_switch_button" }, new int[] { 13 }, new int[] { 2131558523 });
        (sViewsWithIds = new SparseIntArray()).put(2131363485, 14);
        // Slots 14 to 16 receive views found by id rather than by binding tag.
        ChatNovelMessageBinding30.sViewsWithIds.put(2131362433, 15);
        ChatNovelMessageBinding30.sViewsWithIds.put(2131362267, 16);
    }
    
    /**
     * mapBindings walks the view once and fills the 17 slots used by the private constructor.
     */
    public ChatNovelMessageBinding30(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, ChatNovelMessageBinding30.sIncludes, ChatNovelMessageBinding30.sViewsWithIds));
    }
    
    /**
     * Returning from inside synchronized releases the lock first. The bit set here, 0x1, selects
     * the background block, mask 0x181.
     */
    private boolean onChangeDrawable(final ObservableField<Drawable> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x4 selects the character-image block, mask 0x184.
     */
    private boolean onChangeMessage(final ObservableField<ImageItem> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x8 selects the character-name block, mask 0x188.
     */
    private boolean onChangeName(final ObservableField<String> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x10 selects the font-size block, mask 0x190.
     */
    private boolean onChangeFloat(final ObservableFloat observableFloat, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x20 selects the name-colour block, mask 0x1A0.
     */
    private boolean onChangeIntValue(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x2 selects the state block, mask 0x182.
     */
    private boolean onChangeState(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: return false;
            case 5: {
                return this.onChangeIntValue((ObservableInt)o, n2);
            }
            case 4: {
                return this.onChangeFloat((ObservableFloat)o, n2);
            }
            case 3: {
                return this.onChangeName((ObservableField<String>)o, n2);
            }
            case 2: {
                return this.onChangeMessage((ObservableField<ImageItem>)o, n2);
            }
            case 1: {
                return this.onChangeState((ObservableInt)o, n2);
            }
            case 0: {
                return this.onChangeDrawable((ObservableField<Drawable>)o, n2);
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterName.setLifecycleOwner(lifecycleOwner);
        this.characterImage.setLifecycleOwner(lifecycleOwner);
        this.contentSticker.setLifecycleOwner(lifecycleOwner);
        this.switchButton.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (69 == n) {
            this.setHandler((ItemActionListener)o);
        }
        else {
            if (135 != n) {
                b = false;
                return b;
            }
            this.setItem((BaseChatNovelItem)o);
        }
        return b;
    }
    
    @Override
    protected void executeBindings() {
        // This local shares the field's name. After the snapshot every read and write below uses
        // the local, and the field stays zero.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read once for the whole pass. The handler is not read here, because it is
        // only used at tap time.
        final BaseChatNovelItem chatNovelItem2 = this.mItem;
        // These defaults are what the views receive when the item or one of its fields is null,
        // for example a null background or a null name label.
        Drawable background = null;
        float fontSize = 0.0f;
        boolean statusVisible = false;
        ImageItem imageItem = null;
        int nameColor = 0;
        int leftVisibility = 0;
        int rightVisibility = 0;
        int switchVisibility = 0;
        StickerMessage stickerMessage = null;
        int indicatorVisibility = 0;
        String characterNameText = null;
        // A handler-only change (0x40) is outside 0x1BF, so no item data is reread.
        if ((mDirtyFlags & 0x1BFL) != 0x0L) {
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                ObservableField<Drawable> backgroundField = null;
                if (chatNovelItem2 != null) {
                    backgroundField = chatNovelItem2.getBackground();
                }
                // Moves the slot-0 listener to the current background field, or removes it when
                // that field is null.
                this.updateRegistration(0, backgroundField);
                if (backgroundField != null) {
                    background = backgroundField.get();
                }
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableInt state = null;
                if (chatNovelItem2 != null) {
                    state = chatNovelItem2.getState();
                }
                this.updateRegistration(1, state);
                int stateValue = 0;
                if (state != null) {
                    stateValue = state.get();
                }
                final boolean stateTwo = stateValue == 2;
                final boolean stateThree = stateValue == 3;
                final boolean stateNotOne = stateValue != 1;
                // These extra bits go only into the local copy and are not read again in this
                // method.
                if ((mDirtyFlags & 0x182L) != 0x0L) {
                    long leftFlags;
                    if (stateTwo) {
                        leftFlags = 65536L;
                    }
                    else {
                        leftFlags = 32768L;
                    }
                    mDirtyFlags |= leftFlags;
                }
                if ((mDirtyFlags & 0x182L) != 0x0L) {
                    long rightFlags;
                    if (stateThree) {
                        rightFlags = 16384L;
                    }
                    else {
                        rightFlags = 8192L;
                    }
                    mDirtyFlags |= rightFlags;
                }
                if ((mDirtyFlags & 0x182L) != 0x0L) {
                    long switchFlags;
                    if (stateNotOne) {
                        switchFlags = 5120L;
                    }
                    else {
                        switchFlags = 2560L;
                    }
                    mDirtyFlags |= switchFlags;
                }
                // 0 and 8 are the values of View.VISIBLE and View.GONE. Example: state 2 shows
                // imageLeft and indicatorImage and hides the rest; state 1 hides both images and
                // indicatorImage and shows switchButtonLayout and optionImage.
                leftVisibility = (stateTwo ? 0 : 8);
                rightVisibility = (stateThree ? 0 : 8);
                switchVisibility = (stateNotOne ? 8 : 0);
                indicatorVisibility = (stateNotOne ? 0 : 8);
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                ObservableField<ImageItem> imageField = null;
                if (chatNovelItem2 != null) {
                    imageField = chatNovelItem2.getCharacterImage();
                }
                this.updateRegistration(2, imageField);
                if (imageField != null) {
                    imageItem = imageField.get();
                }
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                ObservableField<String> nameField = null;
                if (chatNovelItem2 != null) {
                    nameField = chatNovelItem2.getCharacterName();
                }
                this.updateRegistration(3, nameField);
                if (nameField != null) {
                    characterNameText = nameField.get();
                }
            }
            if ((mDirtyFlags & 0x180L) != 0x0L) {
                ChatNovelMessage message = null;
                if (chatNovelItem2 != null) {
                    // With a null item the status text gets false and the sticker child gets null.
                    statusVisible = chatNovelItem2.isStatusTextVisible();
                    message = chatNovelItem2.getContent();
                }
                // Non-null content must be a StickerMessage; any other message type throws
                // ClassCastException.
                if (message != null) {
                    stickerMessage = (StickerMessage)message;
                }
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableFloat fontSizeField = null;
                if (chatNovelItem2 != null) {
                    fontSizeField = chatNovelItem2.getFontSize();
                }
                this.updateRegistration(4, fontSizeField);
                // A null font-size field leaves 0.0f.
                if (fontSizeField != null) {
                    fontSize = fontSizeField.get();
                }
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                ObservableInt colorField = null;
                if (chatNovelItem2 != null) {
                    colorField = chatNovelItem2.getNameColor();
                }
                this.updateRegistration(5, colorField);
                if (colorField != null) {
                    nameColor = colorField.get();
                }
            }
        }
        // Only the full-rebind pass installs click listeners and colour filters; field changes do
        // not repeat this.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            this.characterImageLayout.setOnClickListener(this.mCallback3);
            ViewBindingAdapters.applyColorFilterImage(this.indicatorImage, true);
            this.imageLeft.setOnClickListener(this.mCallback1);
            this.imageRight.setOnClickListener(this.mCallback2);
            this.frameLayout.setOnClickListener(this.mCallback4);
            this.switchButtonLayout.setOnClickListener(this.mCallback5);
            ViewBindingAdapters.applyColorFilterImage(this.optionImage, true);
            this.optionImage.setOnClickListener(this.mCallback6);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            // switchButtonLayout and optionImage share switchVisibility; indicatorImage takes the
            // opposite setting.
            this.indicatorImage.setVisibility(indicatorVisibility);
            this.imageLeft.setVisibility(leftVisibility);
            this.imageRight.setVisibility(rightVisibility);
            this.switchButtonLayout.setVisibility(switchVisibility);
            this.optionImage.setVisibility(switchVisibility);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            // Sets the root's background drawable; a null drawable removes it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, background);
        }
        if ((mDirtyFlags & 0x1A0L) != 0x0L) {
            this.characterName.setColor(nameColor);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            this.characterName.setLabel(characterNameText);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            this.characterName.setFontSize(fontSize);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            this.characterImage.setViewModel(imageItem);
        }
        // Sticker content and status visibility change only on item replacement or full rebind.
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            this.contentSticker.setChatNovel(stickerMessage);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, statusVisible);
        }
        // Flushes each child now so values set above reach their views in this same pass.
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.characterName);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.characterImage);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.contentSticker);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.switchButton);
    }
    
    public void setHandler(final ItemActionListener handler) {
        // Only bit 0x40 is set, and no block checks it alone. The new handler takes effect at the
        // next tap, when clickItem reads mHandler.
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    public void setItem(final BaseChatNovelItem item) {
        // Bit 0x80 is in every item block mask, so the next pass rereads and re-registers all six
        // observables.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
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
        return this.characterName.hasPendingBindings() || this.characterImage.hasPendingBindings() || this.contentSticker.hasPendingBindings() || this.switchButton.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit every block mask includes. The mask is assigned rather than
            // OR-ed because a full pass covers every other bit.
            this.mDirtyFlags = 256L;
        }
        this.characterName.invalidateAll();
        this.characterImage.invalidateAll();
        this.contentSticker.invalidateAll();
        this.switchButton.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final void clickItem(int n, View view) {
        switch (n) {
            case 6: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemLongClick(view, item);
                    break;
                }
                break;
            }
            case 5: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemEdit(item);
                    break;
                }
                break;
            }
            case 4: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemSelect(item);
                    break;
                }
                break;
            }
            case 3: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemImageClick(view, item);
                    break;
                }
                break;
            }
            case 2: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemMove(item);
                    break;
                }
                break;
            }
            case 1: {
                final ItemActionListener handler = this.mHandler;
                final BaseChatNovelItem item = this.mItem;
                if (handler != null) {
                    handler.onItemOpen(item);
                    break;
                }
                break;
            }
        }
    }
    
    private ChatNovelMessageBinding30(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 6 is the number of observable slots (0 to 5) this binding may register. The eight views
        // become fields of the superclass.
        super(bindingComponent, view, 6, (FrameLayout)array[4], (FrameLayout)array[3], (FrameLayout)array[16], (RelativeLayout)array[15], (ImageView)array[9], (FrameLayout)array[14], (FrameLayout)array[6], (ImageView)array[7]);
        // The tags mapBindings used to find these views are cleared once the views are held in
        // fields.
        this.characterImageLayout.setTag(null);
        this.characterNameLayout.setTag(null);
        this.indicatorImage.setTag(null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        (this.imageLeft = (ImageView)array[1]).setTag(null);
        (this.imageRight = (ImageView)array[2]).setTag(null);
        this.characterName = (StyledTextBinding)array[10];
        // Registers each included binding as a child, so the calls that propagate lifecycle,
        // invalidation and pending checks reach it.
        this.setContainedBinding(this.characterName);
        this.characterImage = (CharacterImageBinding)array[11];
        this.setContainedBinding(this.characterImage);
        (this.frameLayout = (FrameLayout)array[5]).setTag(null);
        this.contentSticker = (ContentStickerBinding)array[12];
        this.setContainedBinding(this.contentSticker);
        this.switchButton = (SwitchButtonBinding)array[13];
        this.setContainedBinding(this.switchButton);
        (this.statusText = (TextView)array[8]).setTag(null);
        this.switchButtonLayout.setTag(null);
        this.optionImage.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        this.setRootTag(view);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback5 = new IndexedClickListener(this, 5);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Runs last because the first full pass installs the listeners created just above.
        this.invalidateAll();
    }
}
