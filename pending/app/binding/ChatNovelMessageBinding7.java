/*
 * Binds one chat-novel message row to its views: a list item (BaseChatNovelItem) supplies
 * observable fields, and an ItemActionListener receives the row's clicks. Setting the message or
 * the handler, or any watched observable changing, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, reads only the values whose bits are
 * set, and pushes them into the row's views and its four included child bindings. Click listeners
 * are attached only on a full invalidation. Each listener carries an index that clickItem maps to
 * one ItemActionListener call.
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
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import app.model3.ImageItem;

public class ChatNovelMessageBinding7
        extends BaseEightViewBinding
        implements IndexedClickListener.ClickHandler {
    /**
     * Describes the 17 binding slots; the four included layouts sit in slots 3 to 6, and their
     * child bindings go in slots 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps view ids that carry no binding expressions to slots 14 to 16, so mapBindings can still
     * find those views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                3,
                new String[] {"chat_novel_message_character_name"},
                new int[] {10},
                new int[] {2131558494});
        sIncludes.setIncludes(
                4,
                new String[] {"chat_novel_message_character_image"},
                new int[] {11},
                new int[] {2131558493});
        sIncludes.setIncludes(
                5,
                new String[] {"chat_novel_message_content_gif"},
                new int[] {12},
                new int[] {2131558495});
        sIncludes.setIncludes(
                6,
                new String[] {"chat_novel_switch_button"},
                new int[] {13},
                new int[] {2131558523});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363485, 14);
        sViewsWithIds.put(2131362433, 15);
        sViewsWithIds.put(2131362267, 16);
    }

    private final FrameLayout mboundView0;
    private final TextView mboundView8;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final ImageView imageViewNext;
    private final ImageView imageViewPrev;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set and is overwritten by invalidateAll in the constructor. Bits 0x1
     * to 0x20 follow observable slots 0 to 5, 0x40 is the event handler, 0x80 is the message and
     * 0x100 is a full invalidation. All access is synchronized on this.
     */
    private long mDirtyFlags = -1L;
    private final CharacterImageBinding includedCharacterImage;
    private final StyledTextBinding includedCharacterName;
    private final ChatNovelBindingBase includedContentGif;
    private final BindingBase includedSwitchButton;

    public ChatNovelMessageBinding7(
            final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view tree and fills a 17-element array that the private
        // constructor indexes by slot number.
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding7(
            final DataBindingComponent bindingComponent,
            final View view,
            final Object[] bindings) {
        super(
                bindingComponent,
                view,
                6,
                (FrameLayout) bindings[4],
                (RelativeLayout) bindings[3],
                (FrameLayout) bindings[16],
                (RelativeLayout) bindings[15],
                (ImageView) bindings[9],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[6],
                (ImageView) bindings[7]);
        // Clearing the tags that mapBindings used to locate views leaves those views free for
        // other tag uses.
        this.leftFrame.setTag(null);
        this.topRow.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageViewPrev = (ImageView) bindings[1];
        this.imageViewPrev.setTag(null);
        this.imageViewNext = (ImageView) bindings[2];
        this.imageViewNext.setTag(null);
        this.includedCharacterName = (StyledTextBinding) bindings[10];
        // Registers the child binding so its pending state and invalidation are tracked together
        // with this row.
        setContainedBinding(this.includedCharacterName);
        this.includedCharacterImage = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.includedCharacterImage);
        this.mboundView0 = (FrameLayout) bindings[5];
        this.mboundView0.setTag(null);
        this.includedContentGif = (ChatNovelBindingBase) bindings[12];
        setContainedBinding(this.includedContentGif);
        this.includedSwitchButton = (BindingBase) bindings[13];
        setContainedBinding(this.includedSwitchButton);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.bottomFrame.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(view);
        // Each listener forwards to clickItem with its own index; the indices 1 to 6 must match
        // the cases handled there.
        this.mCallback5 = new IndexedClickListener(this, 5);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Makes the first executeBindings a full pass, which sets every value and attaches all
        // click listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings, so each
        // case must stay paired with the same slot and dirty bit. An id outside 0 to 5 reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeAvatarDrawable((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeStatus((ObservableInt) object, fieldId);
            case 2:
                return onChangeContentGifData(
                        (ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeProgress((ObservableFloat) object, fieldId);
            case 5:
                return onChangeTextSize((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAvatarDrawable(
            final ObservableField<Drawable> observable, final int fieldId) {
        // A fieldId of 0 means the whole value was replaced. Any other property id is ignored, so
        // it triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentGifData(
            final ObservableField<ImageItem> observable, final int fieldId) {
        // Slot 2 is registered with the message's character image field, so bit 0x4 leads to the
        // included character image binding being updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCharacterName(
            final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the message's name font size, which is passed to the character name binding.
     */
    private boolean onChangeProgress(final ObservableFloat observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the message's name color, which is passed to the character name binding as its
     * color.
     */
    private boolean onChangeTextSize(final ObservableInt observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Status changes set bit 0x2, which recomputes the visibility of the arrows, the icons and the
     * bottom frame.
     */
    private boolean onChangeStatus(final ObservableInt observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Included bindings do not inherit the owner on their own, so each child is given it as
        // well.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.includedContentGif.setLifecycleOwner(lifecycleOwner);
        this.includedSwitchButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable ids outside these two return false, so a caller can tell that this layout has
        // no such variable.
        if (69 == variableId) {
            setEventHandler((ItemActionListener) variable);
        } else if (135 == variableId) {
            setMessage((BaseChatNovelItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(final ItemActionListener EventHandler) {
        // The handler is read only at click time. Setting it raises bit 0x40, and no view update
        // in executeBindings tests that bit.
        this.footerModel = EventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessage(final BaseChatNovelItem Message) {
        // Bit 0x80 appears in every mask in executeBindings. A new message therefore reloads all
        // its fields and moves each observable registration to the new message's fields.
        this.mediaModel = Message;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a copy of the flags and clearing them under the lock means a change that arrives
        // during binding sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseChatNovelItem media = this.mediaModel;
        float progressItem = 0.0F;
        ChatNovelGifMessageModel gifData = null;
        Drawable drawable = null;
        String characterName = null;
        ImageItem imageItem = null;
        ObservableField<ImageItem> imageItem$ = null;
        boolean boolean$2 = false;
        int messageToTitle_getTopBarIconVisible = 0;
        int messageToTitle_getSwipeNextVisible = 0;
        int messageToTitle_getStatusPending = 0;
        int messageToTitle_getSwipePrevVisible = 0;
        int textSize = 0;
        ObservableInt status = null;
        ObservableInt textSize$ = null;
        ObservableField<Drawable> drawable$ = null;
        ObservableField<String> characterName$ = null;
        ObservableFloat progressItem$ = null;
        final int messageToTitle_getStatusInitial1;
        // 0x1bf covers the message, full invalidation and all six observable bits. It leaves out
        // 0x40, because a handler change alone needs no values read.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                drawable$ = (media != null) ? media.getAvatarDrawable() : null;
                // updateRegistration listens to the new observable in slot 0 and drops the one
                // registered there before, so a null message unregisters the slot.
                updateRegistration(0, drawable$);
                if (drawable$ != null) {
                    drawable = drawable$.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                // The message status decides which arrows and action buttons are shown.
                status = ((media != null) ? media.getStyleField() : null);
                updateRegistration(1, status);
                // A null status reads as 0. Example: status 2 makes the previous arrow VISIBLE (0)
                // and the next arrow GONE (8). Because 2 is not 1, the left icon is visible and
                // the bottom frame and right icon are gone.
                final int status$ = (status != null) ? status.get() : 0;
                final boolean boolean$3 = status$ == 3;
                final boolean boolean$4 = status$ == 2;
                // This is 0 only when status is 1 and 1 for every other status, including the
                // default 0.
                messageToTitle_getStatusInitial1 =
                        ((status$ == 1) ? 1 : 0) ^ 0x1;
                if ((dirtyFlags & 0x182L) != 0L) {
                    if (boolean$3) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    if (boolean$4) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    if (messageToTitle_getStatusInitial1 != 0) {
                        dirtyFlags |= 0x1400L;
                    } else {
                        dirtyFlags |= 0xA00L;
                    }
                }
                messageToTitle_getSwipeNextVisible = boolean$3 ? 0 : 8;
                messageToTitle_getSwipePrevVisible = boolean$4 ? 0 : 8;
                // Bottom frame and right icon are shown (0) only when status is 1. Otherwise they
                // are hidden (8), the opposite of the left icon.
                messageToTitle_getStatusPending = (messageToTitle_getStatusInitial1 != 0) ? 8 : 0;
                messageToTitle_getTopBarIconVisible = (messageToTitle_getStatusInitial1 != 0) ? 0 : 8;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                imageItem$ = ((media != null) ? media.getCharacterImage() : null);
                updateRegistration(2, imageItem$);
                if (imageItem$ != null) {
                    imageItem = imageItem$.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                characterName$ =
                        ((media != null) ? media.getCharacterName() : null);
                updateRegistration(3, characterName$);
                if (characterName$ != null) {
                    characterName = characterName$.get();
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                // If a message has a model, it must be a ChatNovelGifMessageModel, or this cast
                // throws a ClassCastException. A null model leaves gifData null.
                final ChatNovelMessageModel m = (media != null) ? media.getModel() : null;
                // A null message counts as hidden for the label.
                boolean$2 = ((media != null) && media.isLabelVisible());
                if (m != null) {
                    gifData = (ChatNovelGifMessageModel) m;
                }
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                progressItem$ = ((media != null) ? media.getNameFontSize() : null);
                updateRegistration(4, progressItem$);
                if (progressItem$ != null) {
                    progressItem = progressItem$.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                textSize$ = ((media != null) ? media.getNameColor() : null);
                updateRegistration(5, textSize$);
                if (textSize$ != null) {
                    textSize = textSize$.get();
                }
            }
        }
        // Only a full invalidation (0x100) sets this bit, so listeners are attached once. Later
        // message changes reuse them, and the listeners read the current fields only at click
        // time.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.leftFrame.setOnClickListener(this.mCallback3);
            ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
            this.imageViewPrev.setOnClickListener(this.mCallback1);
            this.imageViewNext.setOnClickListener(this.mCallback2);
            this.mboundView0.setOnClickListener(this.mCallback4);
            this.bottomFrame.setOnClickListener(this.mCallback5);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
            this.rightIcon.setOnClickListener(this.mCallback6);
        }
        // Visibility uses the values computed in the status block above. Both blocks test the same
        // mask, so the values are never left at their initial zeros when used.
        if ((dirtyFlags & 0x182L) != 0L) {
            this.leftIcon.setVisibility(messageToTitle_getTopBarIconVisible);
            this.imageViewPrev.setVisibility(messageToTitle_getSwipePrevVisible);
            this.imageViewNext.setVisibility(messageToTitle_getSwipeNextVisible);
            this.bottomFrame.setVisibility(messageToTitle_getStatusPending);
            this.rightIcon.setVisibility(messageToTitle_getStatusPending);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // With a null message, or a field with no value, drawable stays null and that null is
            // passed as the background.
            BackgroundBindingAdapter.setBackground(this.rootLayout, drawable);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // The int read from the message's name color field is passed as the name label's
            // color.
            this.includedCharacterName.setColor(textSize);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            this.includedCharacterName.setLabel(characterName);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            this.includedCharacterName.setFontSize(progressItem);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            this.includedCharacterImage.setViewModel(imageItem);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // gifData is null unless the message's model is set, and visibility of the label
            // TextView follows isLabelVisible.
            this.includedContentGif.setItem(gifData);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, boolean$2);
        }
        // Child bindings are run on every pass, after their variables were set above, so they
        // apply those values in the same frame.
        ViewDataBinding.executeBindingsOn(this.includedCharacterName);
        ViewDataBinding.executeBindingsOn(this.includedCharacterImage);
        ViewDataBinding.executeBindingsOn(this.includedContentGif);
        ViewDataBinding.executeBindingsOn(this.includedSwitchButton);
    }

    @Override
    public boolean hasPendingBindings() {
        // The row's own flags are checked first under the lock. Then each child is asked in turn,
        // and the first pending one ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.includedCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.includedContentGif.hasPendingBindings()) {
            return true;
        }
        if (this.includedSwitchButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x100 is enough for a full pass, because every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 256L;
        }
        // Children are invalidated as well, so their next pass rebinds everything rather than only
        // what changed.
        this.includedCharacterName.invalidateAll();
        this.includedCharacterImage.invalidateAll();
        this.includedContentGif.invalidateAll();
        this.includedSwitchButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Each case reads the handler and the message at click time, and a null handler makes the
        // click do nothing. The message is passed even when null. Indices map as follows: 1 is the
        // previous arrow, 2 the next arrow, 3 the left frame, 4 the included content frame, 5 the
        // bottom frame and 6 the right icon.
        switch (sourceId) {
            case 1:
                {
                    final ItemActionListener footer = this.footerModel;
                    final BaseChatNovelItem message = this.mediaModel;
                    if (footer != null) {
                        // The previous arrow opens the item.
                        footer.onItemOpen(message);
                    }
                    break;
                }
            case 3:
                {
                    final ItemActionListener footer2 = this.footerModel;
                    final BaseChatNovelItem message2 = this.mediaModel;
                    if (footer2 != null) {
                        // The left frame reports an image click together with the clicked view.
                        footer2.onItemImageClick(view, message2);
                    }
                    break;
                }
            case 6:
                {
                    final ItemActionListener footer3 = this.footerModel;
                    final BaseChatNovelItem message3 = this.mediaModel;
                    if (footer3 != null) {
                        // A plain click on the right icon is passed on as the listener's
                        // long-click action.
                        footer3.onItemLongClick(view, message3);
                    }
                    break;
                }
            case 5:
                {
                    final ItemActionListener footer4 = this.footerModel;
                    final BaseChatNovelItem message4 = this.mediaModel;
                    if (footer4 != null) {
                        // The bottom frame, shown only when status is 1, starts an edit.
                        footer4.onItemEdit(message4);
                    }
                    break;
                }
            case 4:
                {
                    final ItemActionListener footer5 = this.footerModel;
                    final BaseChatNovelItem message5 = this.mediaModel;
                    if (footer5 != null) {
                        // Tapping the included GIF content frame selects the item.
                        footer5.onItemSelect(message5);
                    }
                    break;
                }
            case 2:
                {
                    final ItemActionListener footer6 = this.footerModel;
                    final BaseChatNovelItem message6 = this.mediaModel;
                    if (footer6 != null) {
                        // The next arrow, shown only when status is 3, asks for the item to be
                        // moved.
                        footer6.onItemMove(message6);
                    }
                    break;
                }
        }
    }
}
