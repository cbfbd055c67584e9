/*
 * Binds one chat-novel GIF message row. The constructor maps the inflated views and four included
 * layouts, and executeBindings copies six observable fields of the bound BaseChatNovelItem into
 * the row and its includes. Each observable, the two variables and a full invalidation own one bit
 * of dirtyFlags. Change callbacks and setters set bits and request a rebind, and executeBindings
 * snapshots the bits and refreshes only the views whose masks match. The style value picks which
 * of the side images, the cover and the switch views are visible, and six click listeners reach
 * clickItem, which turns each index into one ItemActionListener call with the current item.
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

import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;

public class ChatNovelItemBinding4 extends FrameGridBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // mapBindings fills a 17-slot array. Slots 0-9 are tagged views, slots 10-13 hold the
        // bindings of the four includes placed inside container slots 3-6, and slots 14-16 hold
        // views found only by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10},
                new int[]{R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11},
                new int[]{R.layout.chat_novel_message_character_image});
        includedLayouts.setIncludes(5, new String[]{"chat_novel_message_content_gif"}, new int[]{12},
                new int[]{R.layout.chat_novel_message_content_gif});
        includedLayouts.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13},
                new int[]{R.layout.chat_novel_switch_button});
        viewsWithIds = new SparseIntArray();
        // These three views have ids but no binding expressions; they land in slots 14-16 and are
        // handed to the superclass constructor.
        viewsWithIds.put(R.id.selectFrame, 14);
        viewsWithIds.put(R.id.infoFrame, 15);
        viewsWithIds.put(R.id.midFrame, 16);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentFrame;
    private final ChatNovelBindingBase contentGifBinding;
    private final BindingBase switchButtonBinding;
    private final TextView statusText;
    private final View.OnClickListener onSwitchClick;
    private final View.OnClickListener onFrameClick;
    private final View.OnClickListener onSecondImageClick;
    private final View.OnClickListener onFirstImageClick;
    private final View.OnClickListener onTextClick;
    private final View.OnClickListener onActionClick;

    /**
     * Bits: 0x1 background, 0x2 style, 0x4 avatar, 0x8 title, 0x10 text size, 0x20 font index,
     * 0x40 event handler, 0x80 item, 0x100 full rebind. Reads and writes happen under the lock on
     * this.
     */
    private long dirtyFlags;

    public ChatNovelItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Resolves all 17 view and include slots from root before the private constructor casts
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private ChatNovelItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching registration ids 0-5 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 6,
                (FrameLayout) bindings[ 4],
                (FrameLayout) bindings[ 3],
                (FrameLayout) bindings[16],
                (RelativeLayout) bindings[15],
                (ImageView) bindings[ 9],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[ 6],
                (ImageView) bindings[ 7]);
        // Every bit is set until invalidateAll at the end of the constructor replaces this with
        // 0x100.
        dirtyFlags = -1L;

        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are cached in fields.
        topFrame.setTag(null);
        midFrame.setTag(null);
        coverImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[ 0];
        rootLayout.setTag(null);
        firstImage = (ImageView) bindings[ 1];
        firstImage.setTag(null);
        secondImage = (ImageView) bindings[ 2];
        secondImage.setTag(null);
        characterNameBinding = (StyledTextBinding) bindings[10];
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(characterNameBinding);
        characterImageBinding = (CharacterImageBinding) bindings[11];
        setContainedBinding(characterImageBinding);
        contentFrame = (FrameLayout) bindings[ 5];
        contentFrame.setTag(null);
        contentGifBinding = (ChatNovelBindingBase) bindings[12];
        setContainedBinding(contentGifBinding);
        switchButtonBinding = (BindingBase) bindings[13];
        setContainedBinding(switchButtonBinding);
        statusText = (TextView) bindings[ 8];
        statusText.setTag(null);
        rightSlot.setTag(null);
        iconImage.setTag(null);
        setRootTag(root);
        // listeners
        onSwitchClick = new IndexedClickListener(this, 6);
        onFrameClick = new IndexedClickListener(this, 4);
        onSecondImageClick = new IndexedClickListener(this, 2);
        onFirstImageClick = new IndexedClickListener(this, 1);
        onTextClick = new IndexedClickListener(this, 5);
        onActionClick = new IndexedClickListener(this, 3);
        // Sets 0x100, invalidates the includes and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onModeChanged((ObservableInt) object, fieldId);
            case 2:
                return onMessageChanged((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 5:
                return onIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (BR._all) marks the background bit. Notifications for any
     * other property id are ignored and return false, so they schedule nothing.
     */
    private boolean onDrawableChanged(ObservableField<Drawable> Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onModeChanged(ObservableInt Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the field from getAvatarField, and marks bit 0x4.
     */
    private boolean onMessageChanged(ObservableField<ImageItem> Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 4, the float from getTextSizeField, and marks bit 0x10.
     */
    private boolean onAlphaChanged(ObservableFloat Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 5, the field from getFontIndexField, and marks bit 0x20.
     */
    private boolean onIndexChanged(ObservableInt Observable, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        contentGifBinding.setLifecycleOwner(lifecycleOwner);
        switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 69:
                setEventHandler((ItemActionListener) variable);
                break;
            case 135:
                setItem((BaseChatNovelItem) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Bit 0x40 lies outside every mask executeBindings tests, so this rebind refreshes no view.
     * clickItem reads the handler at click time, so a new handler applies from the next click.
     */
    public void setEventHandler(ItemActionListener eventHandler) {
        this.bannerModel = eventHandler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is part of every data mask, so the next pass re-reads all six observables and the
     * plain getters, and moves every registration to the new item's fields.
     */
    public void setItem(BaseChatNovelItem item) {
        this.optionModel = item;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (contentGifBinding.hasPendingBindings()) {
            return true;
        }
        if (switchButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops no work, because 0x100 is inside every mask
            // executeBindings tests.
            dirtyFlags = 0x100L;
        }
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        contentGifBinding.invalidateAll();
        switchButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a change that arrives while
        // views are updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable backgroundDrawableField = null;
        int firstImageVisibility = 0;
        int secondImageVisibility = 0;
        int coverVisibility = 0;
        int switchVisibility = 0;
        float textSize = 0;
        ImageItem imageItemModel = null;
        String text = null;
        BaseChatNovelItem optionModel = this.optionModel;
        ChatNovelMessageModel modelModel = null;
        ChatNovelGifMessageModel gifMessage = null;
        int fontIndex = 0;
        boolean selectable = false;
        int optionModelStyle = 0;

        // 0x1bf is every bit except 0x40, so a handler-only change skips all reads. Example: a
        // title change sets 0x8, and 0x8 & 0x1bf is nonzero, but of the inner blocks only 0x188
        // matches, so only the title is re-read.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if (((dirtyFlags & 0x181L) != 0)) {
                ObservableField<Drawable> backgroundField = null;

                if (optionModel != null) {
                    // read optionModel.backgroundField
                    backgroundField = optionModel.getBackground();
                }
                // Moves the watch from the previously registered field to this one. A null field
                // only unregisters, so clearing or swapping the item stops stale notifications.
                updateRegistration(0, backgroundField);


                if (backgroundField != null) {
                    // read optionModel.backgroundField.get()
                    backgroundDrawableField = backgroundField.get();
                }
            }
            if (((dirtyFlags & 0x182L) != 0)) {
                ObservableInt styleField = null;

                if (optionModel != null) {
                    // read optionModel.styleField
                    styleField = optionModel.getStyleField();
                }
                updateRegistration(1, styleField);


                if (styleField != null) {
                    // read optionModel.styleField.get()
                    optionModelStyle = styleField.get();
                }

                // style 2 shows the first image, style 3 the second one; style 1 shows the
                // right slot and switch icon instead of the cover
                boolean displayFirstImage = optionModelStyle == 2;

                // Worked case: with a null item or a null style field the style stays 0. Both side
                // images are then GONE, the cover is VISIBLE, and the right slot and icon are
                // GONE.
                boolean displaySecondImage = optionModelStyle == 3;

                boolean displayCover = optionModelStyle != 1;
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= displayFirstImage ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= displaySecondImage ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= displayCover ? 5120L : 2560L;
                }

                firstImageVisibility = displayFirstImage ? View.VISIBLE : View.GONE;
                secondImageVisibility = displaySecondImage ? View.VISIBLE : View.GONE;
                // The switch views always take the opposite of the cover, so exactly one of the
                // two groups is shown.
                switchVisibility = displayCover ? View.GONE : View.VISIBLE;
                coverVisibility = displayCover ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x184L) != 0)) {
                ObservableField<ImageItem> imageItemField = null;
                if (optionModel != null) {
                    // read optionModel.imageItemField
                    imageItemField = optionModel.getAvatarField();
                }
                updateRegistration(2, imageItemField);
                if (imageItemField != null) {
                    // read optionModel.imageItemField.get()
                    imageItemModel = imageItemField.get();
                }
            }
            if (((dirtyFlags & 0x188L) != 0)) {
                ObservableField<String> titleField = null;
                if (optionModel != null) {
                    // read optionModel.titleField
                    titleField = optionModel.getTitleField();
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    // read optionModel.titleField.get()
                    text = titleField.get();
                }
            }
            // isSelectable and getModel are plain getters, not observables, so their changes reach
            // the views only through setItem (0x80) or invalidateAll (0x100).
            if (((dirtyFlags & 0x180L) != 0)) {

                if (optionModel != null) {
                    // read optionModel.selectable
                    selectable = optionModel.isSelectable();
                    // read optionModel.model
                    modelModel = optionModel.getModel();
                }


                if (modelModel != null) {
                    // The item's model must be a ChatNovelGifMessageModel or null; any other
                    // subtype throws ClassCastException here.
                    gifMessage = (ChatNovelGifMessageModel) modelModel;
                }
            }
            if (((dirtyFlags & 0x190L) != 0)) {
                ObservableFloat textSizeField = null;


                if (optionModel != null) {
                    // read optionModel.textSizeField
                    textSizeField = optionModel.getTextSizeField();
                }
                updateRegistration(4, textSizeField);


                if (textSizeField != null) {
                    // read optionModel.textSizeField.get()
                    textSize = textSizeField.get();
                }
            }
            if (((dirtyFlags & 0x1a0L) != 0)) {
                ObservableInt fontIndexField = null;


                if (optionModel != null) {
                    // read optionModel.fontIndexField
                    fontIndexField = optionModel.getFontIndexField();
                }
                updateRegistration(5, fontIndexField);


                if (fontIndexField != null) {
                    // read optionModel.fontIndexField.get()
                    fontIndex = fontIndexField.get();
                }
            }
        }

        // Listeners and color filters never change, so they are set only on a full rebind. Pairs:
        // topFrame 3, firstImage 1, secondImage 2, contentFrame 4, rightSlot 5, iconImage 6.
        if ((dirtyFlags & 0x100L) != 0) {
            topFrame.setOnClickListener(onActionClick);

            ViewBindingAdapters.applyColorFilterImage(coverImage, true);
            firstImage.setOnClickListener(onFirstImageClick);
            secondImage.setOnClickListener(onSecondImageClick);
            contentFrame.setOnClickListener(onFrameClick);
            rightSlot.setOnClickListener(onTextClick);

            ViewBindingAdapters.applyColorFilterImage(iconImage, true);
            iconImage.setOnClickListener(onSwitchClick);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // rightSlot and iconImage share one visibility value and always switch together.
            coverImage.setVisibility(coverVisibility);
            firstImage.setVisibility(firstImageVisibility);
            secondImage.setVisibility(secondImageVisibility);
            rightSlot.setVisibility(switchVisibility);
            iconImage.setVisibility(switchVisibility);
        }


        if ((dirtyFlags & 0x181L) != 0) {

            BackgroundBindingAdapter.setBackground(rootLayout, backgroundDrawableField);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The font index value is what reaches the name include's setColor; the values written
            // to includes here are flushed at the end of this pass.
            this.characterNameBinding.setColor(fontIndex);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.characterNameBinding.setLabel(text);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterNameBinding.setFontSize(textSize);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.characterImageBinding.setViewModel(imageItemModel);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A null gifMessage is passed through when no item or no model is bound.
            contentGifBinding.setItem(gifMessage);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, (selectable));
        }

        // Flushes the values just set on the includes within this same pass, instead of waiting
        // for their own scheduled rebind.
        executeBindingsOn(characterNameBinding);
        executeBindingsOn(characterImageBinding);
        executeBindingsOn(contentGifBinding);
        executeBindingsOn(switchButtonBinding);
    }

    @Override
    public final void clickItem(int index, View view) {
        // localize variables for thread safety
        ItemActionListener bannerModel = this.bannerModel;
        BaseChatNovelItem optionModel = this.optionModel;

        switch (index) {

            case 1:
                if (bannerModel != null) {
                    bannerModel.onItemOpen(optionModel);
                }
                break;
            case 2:
                if (bannerModel != null) {
                    bannerModel.onItemMove(optionModel);
                }
                break;
            case 3:
                if (bannerModel != null) {
                    bannerModel.onItemImageClick(view, optionModel);
                }
                break;
            case 4:
                if (bannerModel != null) {
                    bannerModel.onItemSelect(optionModel);
                }
                break;
            case 5:
                if (bannerModel != null) {
                    bannerModel.onItemEdit(optionModel);
                }
                break;
            case 6:
                if (bannerModel != null) {
                    bannerModel.onItemLongClick(view, optionModel);
                }
                break;
        }
    }
}
