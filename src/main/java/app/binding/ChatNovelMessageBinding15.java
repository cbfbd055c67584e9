/*
 * Binds one chat-novel message row. A BaseChatNovelItem set through setMessage supplies observable
 * background, style, avatar, title, text size and font index fields, and executeBindings pushes
 * them into this row's views and four included child bindings. Each observable is registered under
 * a slot from 0 to 5, and onFieldChange turns a change in a slot into a bit in mDirtyFlags.
 * setMessage, setListener and invalidateAll set higher bits, so the next executeBindings updates
 * only the views whose mask overlaps the pending bits. Clicks on six views come back through
 * clickItem with an index and go to the current ItemActionListener.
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
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import app.model3.ImageItem;

public class ChatNovelMessageBinding15 extends FourPanelBinding implements IndexedClickListener.ClickHandler {

    /**
     * Records that views 3, 4, 5 and 6 of the 17-entry bindings array each host one included
     * layout, whose bindings land at slots 10 to 13; the constructor casts those slots to the
     * child binding types.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);

    static {
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"},
                new int[]{10},
                new int[]{2131558494});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"},
                new int[]{11},
                new int[]{2131558493});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_letter"},
                new int[]{12},
                new int[]{2131558497});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"},
                new int[]{13},
                new int[]{2131558523});
    }

    /**
     * Views located by id rather than by binding tag, mapped to bindings array slots 14 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.panel_after, 14);
        sViewsWithIds.put(R.id.frame_bottom, 15);
        sViewsWithIds.put(R.id.image_end, 16);
    }

    // views
    private final ConstraintLayout mRoot;
    private final ImageView mImageLeft;
    private final ImageView mImageRight;
    private final FrameLayout mContentFrame;
    private final TextView mStatusText;
    // included layouts
    private final StyledTextBinding mCharacterName;
    private final CharacterImageBinding mCharacterImage;
    private final ChatItemBinding mContentLetter;
    private final BindingBase mSwitchButton;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    /**
     * Pending-change bits: 0x1 background, 0x2 style, 0x4 avatar, 0x8 title, 0x10 text size, 0x20
     * font index, 0x40 listener, 0x80 message, 0x100 full rebind. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x100. Every read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ChatNovelMessageBinding15(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree into a 17-slot array using sIncludes and
        // sViewsWithIds, and the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes,
                sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 0, the background drawable field. A fieldId of 0
     * means the whole value changed: it marks bit 0x1 and returns true so a rebind is requested.
     * Any other fieldId is ignored.
     */
    private boolean onChangeImage(ObservableField<Drawable> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the avatar ImageItem field; marks bit 0x4.
     */
    private boolean onChangeContent(ObservableField<ImageItem> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the title string field; marks bit 0x8.
     */
    private boolean onChangeName(ObservableField<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the float from getTextSizeField that sets the title font size; marks bit 0x10.
     */
    private boolean onChangeAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the int from getFontIndexField that colours the title; marks bit 0x20.
     */
    private boolean onChangeSwitchState(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the style field that drives the visibility of the five images and frames; marks bit
     * 0x2.
     */
    private boolean onChangeMessageType(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call in
        // executeBindings; an unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeMessageType((ObservableInt) object, fieldId);
            case 2:
                return onChangeContent((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeSwitchState((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner, so any lifecycle-aware values they bind follow
        // this row's lifecycle.
        mCharacterName.setLifecycleOwner(lifecycleOwner);
        mCharacterImage.setLifecycleOwner(lifecycleOwner);
        mContentLetter.setLifecycleOwner(lifecycleOwner);
        mSwitchButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 69 and 135 are the same ids that setListener and setMessage pass to
        // notifyPropertyChanged. Returning false tells the caller that this binding has no such
        // variable.
        if (69 == variableId) {
            setListener((ItemActionListener) variable);
        } else if (135 == variableId) {
            setMessage((BaseChatNovelItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isDisplayStatus = false;
        int messageTypeStyleStart = 0;
        int messageTypeStyleLeft = 0;
        int messageTypeStyleRight = 0;
        int messageTypeStyleEnd = 0;
        int imageColor = 0;
        ChatNovelLetterMessageModel messageText = null;
        Drawable bottomImage = null;
        String userName = null;
        float userNameSize = 0f;
        // field references
        ObservableInt messageType = null;
        int messageStyle = 0;
        ObservableField<Drawable> image = null;
        boolean isMessageStyle2 = false;
        boolean isMessageStyle3 = false;
        boolean isNotMessageStyle1 = false;
        ObservableField<ImageItem> characterImage = null;
        ImageItem content = null;
        ObservableField<String> name = null;
        ObservableFloat nameFontSize = null;
        ObservableInt nameColor = null;
        BaseChatNovelItem itemModel = null;
        ChatNovelMessageModel messageModel = null;
        // Snapshot and clear under the lock. A change that arrives while binding sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        itemModel = model;
        // 0x1bf is every bit except 0x40, so a listener-only change skips all model reads. With a
        // null model every local keeps its default, such as a null background, style 0 and a null
        // title.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                if (itemModel != null) {
                    // read object.image
                    image = itemModel.getBackground();
                }
                // Moves slot 0's observer onto the current item's background field, so after
                // setMessage the old item's field no longer triggers rebinds; a null field just
                // clears the slot.
                updateRegistration(0, image);
                if (image != null) {
                    // read object.image.get()
                    bottomImage = image.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (itemModel != null) {
                    // read object.messageType
                    messageType = itemModel.getStyleField();
                }
                updateRegistration(1, messageType);
                if (messageType != null) {
                    // read object.messageType.get()
                    messageStyle = messageType.get();
                }

                // type 2 shows the left image, type 3 the right image;
                // any type but 1 shows the start image and hides the bottom frame and end image
                isMessageStyle2 = messageStyle == 2;
                isMessageStyle3 = messageStyle == 3;
                isNotMessageStyle1 = messageStyle != 1;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isMessageStyle2) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isMessageStyle3) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isNotMessageStyle1) {
                        dirtyFlags |= 0x5000L;
                    } else {
                        dirtyFlags |= 0x2800L;
                    }
                }

                // Worked values: style 2 gives left VISIBLE, right GONE, start VISIBLE and end
                // GONE. Style 1 gives start GONE and end VISIBLE. Style 0, as with a null model,
                // counts as not 1 and shows only the start image.
                messageTypeStyleLeft = isMessageStyle2 ? View.VISIBLE : View.GONE;
                messageTypeStyleRight = isMessageStyle3 ? View.VISIBLE : View.GONE;
                messageTypeStyleEnd = isNotMessageStyle1 ? View.GONE : View.VISIBLE;
                messageTypeStyleStart = isNotMessageStyle1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (itemModel != null) {
                    // read object.content
                    characterImage = itemModel.getAvatarField();
                }
                updateRegistration(2, characterImage);
                if (characterImage != null) {
                    content = characterImage.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (itemModel != null) {
                    // read object.name
                    name = itemModel.getTitleField();
                }
                updateRegistration(3, name);
                if (name != null) {
                    userName = name.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (itemModel != null) {
                    nameFontSize = itemModel.getTextSizeField();
                }
                updateRegistration(4, nameFontSize);
                if (nameFontSize != null) {
                    userNameSize = nameFontSize.get();
                }
            }
            // Only bits 0x80 and 0x100 reach this block; isSelectable and getModel are not
            // observed, so changes to them appear only after setMessage or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {

                if (itemModel != null) {
                    isDisplayStatus = itemModel.isSelectable();
                    // read object.model
                    messageModel = itemModel.getModel();
                }
                // The cast requires the item's model to be a ChatNovelLetterMessageModel; any
                // other subclass throws ClassCastException here, while a null model skips the
                // cast.
                if (messageModel != null) {
                    // read (ChatNovelLetterMessageModel) (object.model)
                    messageText = ((ChatNovelLetterMessageModel) (messageModel));
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (itemModel != null) {
                    nameColor = itemModel.getFontIndexField();
                }
                updateRegistration(5, nameColor);
                if (nameColor != null) {
                    imageColor = nameColor.get();
                }
            }
        }
        // Runs only after invalidateAll, which the constructor calls, so click listeners and fixed
        // child settings are wired once and setMessage does not redo them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.panelStart.setOnClickListener(mCallback3);
            ViewBindingAdapters.applyColorFilterImage(this.imageStart, true);
            this.mImageLeft.setOnClickListener(mCallback1);
            this.mImageRight.setOnClickListener(mCallback2);
            this.mContentFrame.setOnClickListener(mCallback4);
            this.mContentLetter.setViewStateValue(null);
            this.mContentLetter.setFlag(Boolean.TRUE);
            this.frameBottom.setOnClickListener(mCallback5);
            ViewBindingAdapters.applyColorFilterImage(this.imageEnd, true);
            this.imageEnd.setOnClickListener(mCallback6);
        }
        // frameBottom and imageEnd share one visibility value, so they always show or hide
        // together.
        if ((dirtyFlags & 0x182L) != 0) {
            this.imageStart.setVisibility(messageTypeStyleStart);
            this.mImageLeft.setVisibility(messageTypeStyleLeft);
            this.mImageRight.setVisibility(messageTypeStyleRight);
            this.frameBottom.setVisibility(messageTypeStyleEnd);
            this.imageEnd.setVisibility(messageTypeStyleEnd);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The background drawable goes on the row's root layout; a null value is passed to the
            // adapter as is.
            BackgroundBindingAdapter.setBackground(this.mRoot, bottomImage);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mCharacterName.setColor(imageColor);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mCharacterName.setLabel(userName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mCharacterName.setFontSize(userNameSize);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mCharacterImage.setViewModel(content);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mContentLetter.setChatViewValue(messageText);
            ViewBindingAdapters.setVisibleIfTrue(this.mStatusText, isDisplayStatus);
        }
        // Children are flushed on every pass, even when no bit here matched, so the values just
        // set on them and their own pending changes are applied in this same pass.
        ViewDataBinding.executeBindingsOn(mCharacterName);
        ViewDataBinding.executeBindingsOn(mCharacterImage);
        ViewDataBinding.executeBindingsOn(mContentLetter);
        ViewDataBinding.executeBindingsOn(mSwitchButton);
    }

    /**
     * callbacks is read by clickItem at click time, so bit 0x40 matches no block in
     * executeBindings and the new listener takes effect on the next click without any view
     * updates.
     */
    public void setListener(ItemActionListener listener) {
        this.callbacks = listener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every model-reading mask, so a new item rereads all six observables and
     * re-registers each slot onto the new item's fields.
     */
    public void setMessage(BaseChatNovelItem message) {
        this.model = message;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Also true while any child binding has work pending, so a caller waiting for a settled row
     * also waits for the included layouts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCharacterName.hasPendingBindings()) {
            return true;
        }
        if (mCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (mContentLetter.hasPendingBindings()) {
            return true;
        }
        if (mSwitchButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 alone is enough because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x100L;
        }
        mCharacterName.invalidateAll();
        mCharacterImage.invalidateAll();
        mContentLetter.invalidateAll();
        mSwitchButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // sourceId is the index given to each IndexedClickListener in the constructor: 1 left
        // image, 2 right image, 3 panelStart, 4 content frame, 5 frameBottom, 6 imageEnd. Listener
        // and model are read fresh on each click. With no listener the click does nothing, and a
        // null model is passed through as is.
        switch (sourceId) {
            case 1:
                ItemActionListener callback1Listener1 = callbacks;
                BaseChatNovelItem callback1Model1 = model;
                boolean callback1CallbacksNotnull1 = (callback1Listener1) != (null);
                if (callback1CallbacksNotnull1) {
                    callback1Listener1.onItemOpen(callback1Model1);
                }
                break;
            case 2:
                ItemActionListener callback2Listener1 = callbacks;
                BaseChatNovelItem callback2Model1 = model;
                boolean callback2CallbacksNotnull1 = (callback2Listener1) != (null);
                if (callback2CallbacksNotnull1) {
                    callback2Listener1.onItemMove(callback2Model1);
                }
                break;
            case 3:
                ItemActionListener callback3Listener1 = callbacks;
                BaseChatNovelItem callback3Model1 = model;
                boolean callback3CallbacksNotnull1 = (callback3Listener1) != (null);
                if (callback3CallbacksNotnull1) {
                    callback3Listener1.onItemImageClick(view, callback3Model1);
                }
                break;
            case 4:
                ItemActionListener callback4Listener1 = callbacks;
                BaseChatNovelItem callback4Model1 = model;
                boolean callback4CallbacksNotnull1 = (callback4Listener1) != (null);
                if (callback4CallbacksNotnull1) {
                    callback4Listener1.onItemSelect(callback4Model1);
                }
                break;
            case 5:
                ItemActionListener callback5Listener1 = callbacks;
                BaseChatNovelItem callback5Model1 = model;
                boolean callback5CallbacksNotnull1 = (callback5Listener1) != (null);
                if (callback5CallbacksNotnull1) {
                    callback5Listener1.onItemEdit(callback5Model1);
                }
                break;
            case 6:
                ItemActionListener callback6Listener1 = callbacks;
                BaseChatNovelItem callback6Model1 = model;
                boolean callback6CallbacksNotnull1 = (callback6Listener1) != (null);
                if (callback6CallbacksNotnull1) {
                    callback6Listener1.onItemLongClick(view, callback6Model1);
                }
                break;
        }
    }

    private ChatNovelMessageBinding15(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the 17-slot layout from mapBindings; each cast requires the view at that
        // slot to have the stated type.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (FrameLayout) bindings[16]
                , (RelativeLayout) bindings[15]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
        );
        // Clearing a tag removes the binding marker that mapBindings used to find the view,
        // leaving the tag free for other uses.
        this.panelStart.setTag(null);
        this.panelTop.setTag(null);
        this.imageStart.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImageLeft = (ImageView) bindings[1];
        this.mImageLeft.setTag(null);
        this.mImageRight = (ImageView) bindings[2];
        this.mImageRight.setTag(null);
        this.mCharacterName = (StyledTextBinding) bindings[10];
        // setContainedBinding makes this binding the child's parent, so a rebind the child
        // requests goes through this binding.
        setContainedBinding(this.mCharacterName);
        this.mCharacterImage = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.mCharacterImage);
        this.mContentFrame = (FrameLayout) bindings[5];
        this.mContentFrame.setTag(null);
        this.mContentLetter = (ChatItemBinding) bindings[12];
        setContainedBinding(this.mContentLetter);
        this.mSwitchButton = (BindingBase) bindings[13];
        setContainedBinding(this.mSwitchButton);
        this.mStatusText = (TextView) bindings[8];
        this.mStatusText.setTag(null);
        this.frameBottom.setTag(null);
        this.imageEnd.setTag(null);

        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets bit 0x100 and requests the first binding pass, which attaches the listeners created
        // just above.
        invalidateAll();
    }
}
