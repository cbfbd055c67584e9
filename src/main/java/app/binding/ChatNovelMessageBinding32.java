/*
 * Binds one editable message card of the chat-novel editor to a BaseChatNovelItem and routes six
 * tap targets to an ItemActionListener presenter. The item exposes observable fields for the
 * background drawable, view type, avatar image, title, text size and font index. executeBindings
 * registers these as local fields 0–5, and a change to one of them sets its own dirty bit through
 * onFieldChange, so the next pass updates only the views fed by that field. The view type decides
 * which of the side images, left icon, footer and right icon are visible. The item's model, cast
 * to a sticker model, goes to an included content binding. At the end of every pass the four
 * includes are given their variables and then executed.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

public class ChatNovelMessageBinding32 extends NovelCardBinding4 implements IndexedClickListener.ClickHandler {

    /**
     * Four slots of the 17-entry hierarchy hold includes. Slots 3, 4, 5 and 6 contain the name,
     * character image, sticker content and switch-button layouts, whose bindings land at indices
     * 10 to 13.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_sticker"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_sticker});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Views that have ids but no binding expressions are mapped to indices 14–16 so that the
        // base class can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_panel, 14);
        sViewsWithIds.put(R.id.footer_frame, 15);
        sViewsWithIds.put(R.id.right_icon, 16);
    }

    private final ConstraintLayout mboundView0;
    private final android.widget.ImageView leftImage;
    private final android.widget.ImageView rightImage;
    private final StyledTextBinding mboundView10;
    private final CharacterImageBinding mboundView11;
    private final android.widget.FrameLayout mboundView5;
    private final ChatNovelBinding2 mboundView9;
    private final BindingBase mSwitchLayout;
    private final TextView mboundView8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100
     * straight away.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelMessageBinding32(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageBinding32(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields and matches the six onChange handlers; the
        // view arguments fill the base class's panel, frame and icon fields.
        super(bindingComponent, root, 6
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                );
        // The layout tags were needed only by mapBindings to locate these views; they are cleared
        // once the views are stored.
        this.mTopPanel.setTag(null);
        this.mMiddlePanel.setTag(null);
        this.mLeftIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (android.widget.ImageView) bindings[2];
        this.rightImage.setTag(null);
        this.mboundView10 = (StyledTextBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // The sticker-content include at index 12 is kept as mboundView9 and later bound to the
        // item's model, while mboundView8 is the plain TextView at index 8.
        this.mboundView9 = (ChatNovelBinding2) bindings[12];
        setContainedBinding(this.mboundView9);
        this.mSwitchLayout = (BindingBase) bindings[13];
        setContainedBinding(this.mSwitchLayout);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mFooterFrame.setTag(null);
        this.mRightIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback3 = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 marks a full bind. Every field mask in executeBindings includes it, so all
            // views and listeners are refreshed even though no single field bit is set.
            mDirtyFlags = 256L;
        }
        // Each include keeps its own dirty state, so each is invalidated separately.
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView9.invalidateAll();
        mSwitchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mSwitchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ItemActionListener) variable);
        }
        else if (135 == variableId) {
            setMessage((BaseChatNovelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ItemActionListener Presenter) {
        // The presenter is stored in the base field mNovelCardState. Bit 0x40 is in no
        // view-updating mask, so a new presenter takes effect only at the next click.
        this.mNovelCardState = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setMessage(@Nullable BaseChatNovelItem Message) {
        // Bit 0x80 is part of every field mask. A new message therefore recomputes every
        // item-derived view and re-registers each observable against the new item.
        this.mNovelCardHandler = Message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewType((ObservableInt) object, fieldId);
            case 2 :
                return onChangeStickerData((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeStatus((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. The five handlers below
        // follow the same rule, each with its own bit from 0x2 to 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewType(ObservableInt ViewType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickerData(ObservableField<ImageItem> StickerData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(ObservableField<String> NameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableInt Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is pushed to every include so that all of them observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mSwitchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewTypeViewGONEViewVISIBLE = 0;
        boolean isSelectable = false;
        int viewTypeViewVISIBLEViewGONE = 0;
        boolean viewTypeInt1 = false;
        java.lang.String nameTextGetValue = null;
        android.graphics.drawable.Drawable iconGetValue = null;
        int viewTypeViewVISIBLE = 0;
        int viewTypeViewVISIBLEViewGONE2 = 0;
        ChatNovelStickerMessageModel chatNovelItem2GetModel = null;
        ImageItem stickerDataGetValue = null;
        float android1 = 0f;
        int viewTypeInt12 = 0;
        // The bits are copied and cleared under the lock, so bits that a setter raises mid-pass
        // lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The message is read once into a local, so every read in this pass comes from the same
        // item.
        BaseChatNovelItem message = mNovelCardHandler;
        int viewTypeInt3 = 0;
        boolean viewTypeInt2 = false;
        boolean viewTypeInt32 = false;

        // 0x1bf is every field bit except the presenter's 0x40, so a presenter-only change skips
        // all of these reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableField<Drawable> icon = null;
                    if (message != null) {
                        // read message.icon
                        icon = message.getBackground();
                    }

                    // Registering under local id 0 ties onChangeIcon to the current message's
                    // field and drops the watch on any previous one. When the message is null,
                    // null is registered and no field is watched.
                    updateRegistration(0, icon);

                    if (icon != null) {
                        iconGetValue = icon.get();
                    }
                }
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableInt viewType = null;
                    if (message != null) {
                        // read message.viewType
                        viewType = message.getStyleField();
                    }

                    updateRegistration(1, viewType);

                    if (viewType != null) {
                        // A null message or field leaves the view type at 0, which tests as not 1,
                        // not 2 and not 3.
                        viewTypeInt3 = viewType.get();
                    }


                        // read message.viewType == 2
                        viewTypeInt2 = (viewTypeInt3) == (2);
                        // read message.viewType == 3
                        viewTypeInt32 = (viewTypeInt3) == (3);
                        // read message.viewType != 1
                        viewTypeInt1 = (viewTypeInt3) != (1);
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewTypeInt2) {
                                // The bits set in these branches only record which way each test
                                // went. No later check in this method reads them, and the
                                // visibilities below come from the booleans themselves.
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewTypeInt32) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewTypeInt1) {
                                dirtyFlags |= 0x1400L;
                        }
                        else {
                                dirtyFlags |= 0xa00L;
                        }
                    }


                    // read message.viewType == 2 ? View.VISIBLE : View.GONE
                    viewTypeViewVISIBLEViewGONE = ((viewTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read message.viewType == 3 ? View.VISIBLE : View.GONE
                    viewTypeViewVISIBLE = ((viewTypeInt32) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read message.viewType != 1 ? View.GONE : View.VISIBLE
                    viewTypeViewGONEViewVISIBLE = ((viewTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read message.viewType != 1 ? View.VISIBLE : View.GONE
                    viewTypeViewVISIBLEViewGONE2 = ((viewTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                }
            // The avatar image field is observed under local id 2, and its value goes to the
            // character-image include.
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableField<ImageItem> stickerData = null;
                    if (message != null) {
                        // read message.imageItem
                        stickerData = message.getAvatarField();
                    }

                    updateRegistration(2, stickerData);

                    if (stickerData != null) {
                        stickerDataGetValue = stickerData.get();
                    }
                }
            // The title field is observed under local id 3, and its value becomes the name
            // include's label.
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableField<String> nameText = null;
                    if (message != null) {
                        // read message.titleField
                        nameText = message.getTitleField();
                    }

                    updateRegistration(3, nameText);

                    if (nameText != null) {
                        nameTextGetValue = nameText.get();
                    }
                }
            // This block runs only for bit 0x180, that is, a new message or a full bind.
            // selectable and model are plain getters rather than observables, so a change to them
            // appears only after setMessage or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {
                    ChatNovelMessageModel model = null;
                    if (message != null) {
                        // read message.selectable
                        isSelectable = message.isSelectable();
                        // read message.model
                        model = message.getModel();
                    }

                    // A null message or null model leaves the value null, so the sticker include
                    // receives null.
                    if (model != null) {
                        // The cast assumes every non-null model is a ChatNovelStickerMessageModel; any
                        // other MessageContent throws ClassCastException here.
                        chatNovelItem2GetModel = (ChatNovelStickerMessageModel) model;
                    }
                }
            // The text size is observed under local id 4, and it becomes the name label's font
            // size.
            if ((dirtyFlags & 0x190L) != 0) {
                    ObservableFloat textSize = null;
                    if (message != null) {
                        // read message.textSizeField
                        textSize = message.getTextSizeField();
                    }

                    updateRegistration(4, textSize);

                    if (textSize != null) {
                        android1 = textSize.get();
                    }
                }
            // The font index is observed under local id 5, and its int value is passed to the name
            // label through setColor.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableInt fontIndex = null;
                    if (message != null) {
                        // read message.fontIndexField
                        fontIndex = message.getFontIndexField();
                    }

                    updateRegistration(5, fontIndex);

                    if (fontIndex != null) {
                        viewTypeInt12 = fontIndex.get();
                    }
                }
        }
        // one-time setup after a full invalidation
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners change only on a full bind. mTopPanel gets source 3, leftImage 1,
            // rightImage 2, the sticker frame 4, the footer 5 and the right icon 6.
            this.mTopPanel.setOnClickListener(mCallback3);
            // The color filter is applied once to each icon, with true, and is not reapplied when
            // data changes.
            ViewBindingAdapters.applyColorFilterImage(this.mLeftIcon, true);
            this.leftImage.setOnClickListener(mCallback1);
            this.rightImage.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mFooterFrame.setOnClickListener(mCallback5);
            ViewBindingAdapters.applyColorFilterImage(this.mRightIcon, true);
            this.mRightIcon.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // For view type 1, the left icon and both side images are GONE, and the footer and
            // right icon are VISIBLE. For 2, the left icon and left image are VISIBLE, and the
            // footer and right icon are GONE. For 3, the same holds with the right image instead.
            // Any other value, including 0 from a null field, shows only the left icon.
            this.mLeftIcon.setVisibility(viewTypeViewVISIBLEViewGONE2);
            this.leftImage.setVisibility(viewTypeViewVISIBLEViewGONE);
            this.rightImage.setVisibility(viewTypeViewVISIBLE);
            this.mFooterFrame.setVisibility(viewTypeViewGONEViewVISIBLE);
            this.mRightIcon.setVisibility(viewTypeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null drawable, as when the message or field is null, clears the card's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, iconGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Each label property changes only when its own bit or a message or full-bind bit is
            // set, so a title change keeps the current size and colour.
            this.mboundView10.setColor(viewTypeInt12);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mboundView10.setLabel(nameTextGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView10.setFontSize(android1);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView11.setViewModel(stickerDataGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView9.setChatNovel(chatNovelItem2GetModel);
            // The sticker model and the selectable flag both follow bit 0x180; isSelectable is
            // handed to setVisibleIfTrue for mboundView8.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, isSelectable);
        }
        // The includes run after their variables are set above, so they bind within this same
        // pass.
        ViewDataBinding.executeBindingsOn(mboundView10);
        ViewDataBinding.executeBindingsOn(mboundView11);
        ViewDataBinding.executeBindingsOn(mboundView9);
        ViewDataBinding.executeBindingsOn(mSwitchLayout);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Each case reads the presenter and message at click time and may pass a null message;
        // with no presenter set, the tap does nothing.
        switch (sourceId) {
            case 1: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 1 is leftImage.
                    presenter.onItemOpen(message);
                }
                break;
            }
            case 2: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 2 is rightImage.
                    presenter.onItemMove(message);
                }
                break;
            }
            case 3: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 3 is mTopPanel, and the tapped view is passed along with the message.
                    presenter.onItemImageClick(view, message);
                }
                break;
            }
            case 4: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 4 is mboundView5, the frame that hosts the sticker content.
                    presenter.onItemSelect(message);
                }
                break;
            }
            case 5: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 5 is the footer frame.
                    presenter.onItemEdit(message);
                }
                break;
            }
            case 6: {
                ItemActionListener presenter = mNovelCardState;
                BaseChatNovelItem message = mNovelCardHandler;
                if (presenter != null) {
                    // Source 6 is the right icon's plain click, which is routed to onItemLongClick
                    // together with the view.
                    presenter.onItemLongClick(view, message);
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
